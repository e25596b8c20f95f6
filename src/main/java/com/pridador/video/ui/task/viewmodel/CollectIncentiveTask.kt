/*
 * Takes an incentive-task API result and assigns it to TaskViewModel's incentiveTask holder from a
 * coroutine launched in the main scope.
 */
package com.pridador.video.ui.task.viewmodel

import com.pridador.video.bean.IncentiveTaskData
import app.http.HttpBaseModel
import app.api.result.ApiResult
import kotlinx.coroutines.launch

internal fun TaskViewModel.collectIncentiveTask(result: ApiResult<HttpBaseModel<ArrayList<IncentiveTaskData>>>) {
    mainScopeOf(this).launch {
        incentiveTask.value = result
    }
}
