/*
 * Collects the new-register flow and stores the data of each successful result in newRegister,
 * ignoring failures.
 */
package com.pridador.video.ui.task.viewmodel

import app.api.result.ApiResult
import kotlinx.coroutines.flow.collectLatest

suspend fun TaskViewModel.getNewRegister(token: String) {
    return repository.getNewRegister(token).collectLatest {
        if (it is ApiResult.Success) newRegister.value = it.value.data
    }
}
