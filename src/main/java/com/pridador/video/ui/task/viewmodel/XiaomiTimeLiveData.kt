/*
 * Every call creates a fresh LiveData holding countdown results, starting with no value.
 */
package com.pridador.video.ui.task.viewmodel

import androidx.lifecycle.MutableLiveData

import app.http.HttpBaseModel
import com.pridador.video.bean.TimeDownData

import app.api.result.ApiResult

val XiaomiTimeLiveData = { MutableLiveData<ApiResult<HttpBaseModel<TimeDownData>>>() }
