/*
 * Loads task earnings for a token and sorts each emitted result into one of two fields, written
 * from the main scope.
 */
package com.pridador.video.ui.task.viewmodel

import app.api.result.ApiResult

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

suspend fun TaskViewModel.getMyTaskEarnings(token: String) {
    repository.getMyEarnings(
        token
    ).collectLatest { result ->
        mainScope.launch {
            // A success stores the payload nested inside the HTTP wrapper.
            if (result is ApiResult.Success) {
                myEarnings.value = result.data.data
            }
            // A failure stores only its exception, and a result that is neither changes no field.
            if (result is ApiResult.Failure) {
                myEarningsFailure.value = result.exception
            }
        }
    }
}
