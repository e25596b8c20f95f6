package com.pridador.video.ui.task.viewmodel

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import okhttp3.RequestBody

/**
 * 处理网络请求并更新 LiveData
 */
internal suspend fun TaskViewModel.fetchXiaomiTime(token: String, body: RequestBody) {
    // 调用 Repository 的异步方法
    repositoryOf(this).getTaskTimeDown(token, body).collectLatest { value ->
        mainScopeOf(this).launch {
            // 更新 LiveData
            xiaomiTime.value = value
        }
    }
}
