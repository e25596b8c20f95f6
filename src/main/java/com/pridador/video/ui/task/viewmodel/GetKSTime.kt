/*
 * Requests the task countdown with a token and request body, then publishes each emitted result on
 * the main scope.
 */
package com.pridador.video.ui.task.viewmodel

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import okhttp3.RequestBody

suspend fun TaskViewModel.getKSTime(token: String, requestBody: RequestBody) {
    repository.getTaskTimeDown(
        token,
        requestBody
    ).collectLatest { result ->
        mainScope.launch {
            // Stores the whole result, so observers see failures as well as successes.
            ksTime.value = result
        }
    }
}
