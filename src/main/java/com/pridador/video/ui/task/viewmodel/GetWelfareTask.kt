/*
 * Collects the welfare-task flow and posts each emitted result as it is to welfareTask through
 * mainScope.
 */
package com.pridador.video.ui.task.viewmodel

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

suspend fun TaskViewModel.getWelfareTask(token: String) {
    return repository.getWelfareTask(token).collectLatest { data ->
        mainScope.launch {
            welfareTask.value = data
        }
    }
}
