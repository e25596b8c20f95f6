/*
 * Posts each received time result to baiduTime through a launched coroutine.
 */
package com.pridador.video.ui.task.viewmodel

import app.api.result.ApiResult
import app.http.HttpBaseModel
import com.pridador.video.bean.TimeDownData
import kotlinx.coroutines.launch

internal suspend fun TaskViewModel.getBaiduTimeResultCollector(result: ApiResult<HttpBaseModel<TimeDownData>>) {
    TaskViewModel.mainScopeOf(this).launch {
        // Success and failure results are both posted unchanged.
        baiduTime.value = result
    }
}
