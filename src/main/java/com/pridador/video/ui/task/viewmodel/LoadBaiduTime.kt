/*
 * Requests the task countdown for a token and request body, and passes each emitted result to
 * getBaiduTimeResultCollector.
 */
package com.pridador.video.ui.task.viewmodel

import kotlinx.coroutines.flow.collectLatest
import okhttp3.RequestBody

internal suspend fun TaskViewModel.loadBaiduTime(token: String, body: RequestBody) {
    repositoryOf(this).getTaskTimeDown(token, body)
        .collectLatest { getBaiduTimeResultCollector(it) }
}
