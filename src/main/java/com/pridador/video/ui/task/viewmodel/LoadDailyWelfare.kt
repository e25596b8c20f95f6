package com.pridador.video.ui.task.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.result.ApiResult
import app.http.HttpBaseModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 每日福利
 */
internal suspend fun TaskViewModel.loadDailyWelfare(token: String) {
    repositoryOf(this).getDailyWelfare(token)
        .collectLatest {
            // Launched, not awaited, so a newer emission cannot cancel this write.
            mainScopeOf(this).launch {
                when (it) {
                    is ApiResult.Success -> {
                        // Cast fails unless the success value is an HttpBaseModel.
                        val result = it.value as HttpBaseModel<*>
                        (dailyWelfare as MutableLiveData<Any?>).value = result.data
                    }
                    else -> {}
                }
            }
        }
}
