/*
 * Gives the view model companion a factory for award coin result holders.
 */
package com.pridador.video.ui.task.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.result.ApiResult
import app.http.HttpBaseModel
import com.pridador.video.bean.AwardCoinData

internal val TaskViewModel.Companion.AwardCoinLiveDataFactory: () -> MutableLiveData<ApiResult<HttpBaseModel<AwardCoinData>>>
    /**
     * Each call yields a new holder with no value set.
     */
    inline get() = { MutableLiveData() }
