/*
 * Builds holders of the same result type as BaiduTimeLiveDataFactory.
 */
package com.pridador.video.ui.task.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.result.ApiResult
import app.http.HttpBaseModel
import com.pridador.video.bean.TimeDownData

internal val TaskViewModel.Companion.GdtTimeLiveDataFactory: () -> MutableLiveData<ApiResult<HttpBaseModel<TimeDownData>>>
    /**
     * Each call gives a new holder with no value set.
     */
    inline get() = { MutableLiveData() }
