/*
 * Collects the sign-in-day flow and, in a mainScope launch, stores successful data in dayData.
 */
package com.pridador.video.ui.task.viewmodel

import app.api.result.ApiResult
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

suspend fun TaskViewModel.getSignInDay(token: String) {
    return repository.getSignInDay(token).collectLatest {
        mainScope.launch {
            // Non-success results hit the empty else branch, so dayData keeps its earlier value.
            when (it) {
                is ApiResult.Success -> {
                    dayData.value = it.value.data
                }
                else -> {}
            }
        }

    }
}
