/*
 * Sends a token and request body to getNewerCoin, then routes each emitted result to newerCoin or
 * newerCoinFail on the main scope.
 */
package com.pridador.video.ui.task.viewmodel

import app.api.result.ApiResult

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import okhttp3.RequestBody

suspend fun TaskViewModel.getNewCoin(token: String, requestBody: RequestBody) {
    // collectLatest cancels a handler still running when a newer value arrives, but this handler
    // only launches and returns at once.
    repository.getNewerCoin(
        token,
        requestBody
    ).collectLatest { result ->
        mainScope.launch {
            if (result is ApiResult.Success) {
                newerCoin.value = result.data.data
            }
            if (result is ApiResult.Failure) {
                newerCoinFail.value = result.exception
            }
        }
    }
}
