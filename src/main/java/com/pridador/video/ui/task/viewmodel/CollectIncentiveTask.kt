package com.pridador.video.ui.task.viewmodel

import app.api.result.ApiResult
import kotlinx.coroutines.launch

/**
 * Not suspending; the write runs later in mainScopeOf's scope, not inline.
 */
internal fun TaskViewModel.collectIncentiveTask(it: ApiResult<*>) {
    mainScopeOf(this).launch {
        incentiveTask.value = it
    }
}
