/*
 * Posts a result the caller already has to xlxTime on mainScope, returning at once without waiting
 * for the assignment.
 */
package com.pridador.video.ui.task.viewmodel

import com.pridador.video.bean.TimeDownData
import app.http.HttpBaseModel
import app.api.result.ApiResult
import kotlinx.coroutines.launch

fun TaskViewModel.xlxTimeCollector(result: ApiResult<HttpBaseModel<TimeDownData>>) {
    mainScope.launch {
        xlxTime.value = result
    }
}
