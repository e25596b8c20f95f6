/*
 * Requests the task countdown for a token and request body, and assigns each raw result to gdtTime
 * from the main scope.
 */
package com.pridador.video.ui.task.viewmodel

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import okhttp3.RequestBody

internal suspend fun TaskViewModel.loadGdtTime(token: String, body: RequestBody) {
    repositoryOf(this).getTaskTimeDown(token, body).collectLatest {
        mainScopeOf(this).launch {
            gdtTime.value = it
        }
    }
}
