package com.pridador.video.ui.task.viewmodel

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import okhttp3.RequestBody

/**
 * Posts each result emitted by the incentive-video repository call to watchCoin, launching a
 * separate coroutine per emission on mainScope.
 */
internal suspend fun TaskViewModel.watchIncentiveVideo(bearer: String, requestBody: RequestBody) {
    repository.watchIncentiveVideo(bearer, requestBody).collect { it ->
        mainScope.launch {
            // LiveData.value must be assigned on the main thread; collection continues without
            // waiting for this launch.
            watchCoin.value = it
        }
    }
}
