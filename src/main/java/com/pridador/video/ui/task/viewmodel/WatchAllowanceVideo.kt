/*
 * Collects the allowance-video reward flow and posts every emitted result, success or failure
 * alike, to allowanceCoin, so observers see both outcomes.
 */
package com.pridador.video.ui.task.viewmodel

import app.api.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext

import okhttp3.RequestBody

//视频福利-观看福利视频
internal suspend fun TaskViewModel.watchAllowanceVideo(bearer: String, requestBody: RequestBody) {
    repository.watchAllowanceVideo(bearer, requestBody).collect {
        // Each emission runs on the IO dispatcher, which is why postValue is used rather than
        // setting value directly.
        withContext(Dispatchers.IO) {
            when (it) {
                is ApiResult.Success -> {
                    allowanceCoin.postValue(it)
                }
                else -> {
                    allowanceCoin.postValue(it)
                }
            }
        }
    }
}
