/*
 * Fetches incentive-task results for a token and passes each emitted value to
 * collectIncentiveTask.
 */
package com.pridador.video.ui.task.viewmodel

import kotlinx.coroutines.flow.collectLatest

suspend fun TaskViewModel.getIncentiveTask(token: String) {
    repository.getIncentiveTask(
        token
    ).collectLatest { result ->
        collectIncentiveTask(result)
    }
}
