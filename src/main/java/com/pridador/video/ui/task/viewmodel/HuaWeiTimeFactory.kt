/*
 * Supplies a fresh, empty MutableLiveData for time-down API results each time this object is
 * invoked as a function.
 */
package com.pridador.video.ui.task.viewmodel

import androidx.lifecycle.MutableLiveData
import app.http.HttpBaseModel
import com.pridador.video.bean.TimeDownData
import app.api.result.ApiResult

internal object HuaWeiTimeFactory : () -> MutableLiveData<ApiResult<HttpBaseModel<TimeDownData>>> {
    override fun invoke(): MutableLiveData<ApiResult<HttpBaseModel<TimeDownData>>> = MutableLiveData()
}
