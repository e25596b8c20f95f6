package com.pridador.video.ui.task.viewmodel

import kotlinx.coroutines.flow.collectLatest
import okhttp3.RequestBody

/**
 * 处理网络请求并更新 LiveData
 */
internal suspend fun TaskViewModel.fetchXlxTime(token: String, body: RequestBody) {
    // 调用 Repository 的异步方法
    repositoryOf(this).getTaskTimeDown(token, body).collectLatest { xlxTimeCollector(it) }
}
