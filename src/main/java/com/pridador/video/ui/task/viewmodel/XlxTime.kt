package com.pridador.video.ui.task.viewmodel

import app.api.result.ApiResult
import kotlinx.coroutines.launch

/**
 * Stores every ApiResult kind, not only Success, via a mainScope coroutine.
 */
fun TaskViewModel.xlxTimeCollector(it: ApiResult) {
    mainScope.launch {
        xlxTime.value = it
    }
}
