/*
 * Takes an already-fetched new-register result and stores its payload in newRegister on the main
 * scope.
 */
package com.pridador.video.ui.task.viewmodel

import com.pridador.video.bean.NewRegister
import app.http.HttpBaseModel

import app.api.result.ApiResult

import kotlinx.coroutines.launch

fun TaskViewModel.getNewRegisterCollector(result: ApiResult<HttpBaseModel<NewRegister>>) {
    mainScope.launch {
        // A failure is ignored, and no field is updated.
        if (result is ApiResult.Success) {
            newRegister.value = result.data.data
        }
    }
}
