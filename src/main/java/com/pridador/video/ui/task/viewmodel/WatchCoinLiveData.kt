/*
 * A lambda rather than an instance: every call builds a new, empty LiveData.
 */
package com.pridador.video.ui.task.viewmodel

import androidx.lifecycle.MutableLiveData

import app.http.HttpBaseModel
import com.pridador.video.bean.AwardCoinData

import app.api.result.ApiResult

val WatchCoinLiveData = { MutableLiveData<ApiResult<HttpBaseModel<AwardCoinData>>>() }
