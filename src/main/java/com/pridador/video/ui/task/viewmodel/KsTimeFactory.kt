/*
 * Produces a new MutableLiveData of time-down ApiResult values per invocation, so two invocations
 * never return the same LiveData.
 */
package com.pridador.video.ui.task.viewmodel

import androidx.lifecycle.MutableLiveData
import app.http.HttpBaseModel
import com.pridador.video.bean.TimeDownData
import app.api.result.ApiResult

internal object KsTimeFactory : () -> MutableLiveData<ApiResult<HttpBaseModel<TimeDownData>>> {
    override fun invoke(): MutableLiveData<ApiResult<HttpBaseModel<TimeDownData>>> = MutableLiveData()
}
