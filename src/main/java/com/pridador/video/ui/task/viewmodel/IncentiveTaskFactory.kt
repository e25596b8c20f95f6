/*
 * Invoking this singleton builds a new MutableLiveData with no value set yet, typed to carry API
 * results wrapping an ArrayList of IncentiveTaskData.
 */
package com.pridador.video.ui.task.viewmodel

import androidx.lifecycle.MutableLiveData
import app.http.HttpBaseModel
import com.pridador.video.bean.IncentiveTaskData
import app.api.result.ApiResult

internal object IncentiveTaskFactory : () -> MutableLiveData<ApiResult<HttpBaseModel<java.util.ArrayList<IncentiveTaskData>>>> {
    override fun invoke(): MutableLiveData<ApiResult<HttpBaseModel<java.util.ArrayList<IncentiveTaskData>>>> =
        MutableLiveData()
}
