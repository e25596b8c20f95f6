/*
 * Uses the same getTaskTimeDown call as the other countdown loaders and stores each emitted
 * result, unfiltered, in huaWeiTime on the main scope.
 */
package com.pridador.video.ui.task.viewmodel

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import okhttp3.RequestBody

internal suspend fun TaskViewModel.loadHuaWeiTime(token: String, body: RequestBody) {
    repositoryOf(this).getTaskTimeDown(token, body).collectLatest {
        mainScopeOf(this).launch {
            huaWeiTime.value = it
        }
    }
}
