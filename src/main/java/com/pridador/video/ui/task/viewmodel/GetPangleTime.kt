/*
 * Collects the task time-down flow and posts each emitted result, unfiltered, to pangleTime by
 * launching on mainScope.
 */
package com.pridador.video.ui.task.viewmodel

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import okhttp3.RequestBody

suspend fun TaskViewModel.getPangleTime(token: String, body: RequestBody) {
    return repository.getTaskTimeDown(token,body).collectLatest { data ->
        mainScope.launch {
            pangleTime.value = data
        }
    }
}
