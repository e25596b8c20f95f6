/*
 * Passes an allowance-coin API result to allowanceCoin by launching on mainScopeOf's scope,
 * returning before the assignment runs.
 */
package com.pridador.video.ui.task.viewmodel

import com.pridador.video.bean.AwardCoinData
import app.http.HttpBaseModel
import app.api.result.ApiResult
import kotlinx.coroutines.launch

/**
 * 在主线程更新 LiveData
 */
internal suspend fun TaskViewModel.collectAllowanceVideo(value: ApiResult<HttpBaseModel<AwardCoinData>>) {
    mainScopeOf(this).launch {
        allowanceCoin.value = value
    }
}
