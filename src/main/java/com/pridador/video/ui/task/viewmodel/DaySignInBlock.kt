package com.pridador.video.ui.task.viewmodel

import app.api.result.ApiResult
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import okhttp3.RequestBody

// Collects the sign-in results and posts success data or the error from the view model's scope.
internal suspend fun TaskViewModel.daySignInBlock(token: String, body: RequestBody) {
    TaskViewModel.repositoryOf(this)
        .daySignIn(token, body).collectLatest {
            TaskViewModel.mainScopeOf(this).launch {
                // Only the inner data is posted.
                if (it is ApiResult.Success) dailySign.value = it.value.data
                // A result that is neither Success nor Failure posts nothing.
                if (it is ApiResult.Failure) dailySignFail.value = it.error
            }
        }
}
