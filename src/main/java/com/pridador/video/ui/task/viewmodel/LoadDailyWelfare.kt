/*
 * Fetches daily welfare data for a token and publishes the payload to TaskViewModel's dailyWelfare
 * holder on the main scope.
 */
package com.pridador.video.ui.task.viewmodel

import app.api.result.ApiResult
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 每日福利
 */
internal suspend fun TaskViewModel.loadDailyWelfare(token: String) {
    repositoryOf(this).getDailyWelfare(token)
        .collectLatest {
            mainScopeOf(this).launch {
                // Only a Success result updates dailyWelfare; any other result is ignored, so the
                // previous value stays.
                when (it) {
                    is ApiResult.Success -> {
                        dailyWelfare.value = it.value.data
                    }
                    else -> {}
                }
            }
        }
}
