package com.pridador.video.ui.task.viewmodel

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import okhttp3.RequestBody

/**
 * Same pattern as watchIncentiveVideo and writes the same watchCoin, so whichever request emits
 * last replaces the earlier result.
 */
internal suspend fun TaskViewModel.watchVoiceIncentiveVideo(
    bearer: String,
    requestBody: RequestBody
) {
    repository.watchVoiceIncentiveVideo(bearer, requestBody).collect {
        mainScope.launch {
            watchCoin.value = it
        }
    }
}
