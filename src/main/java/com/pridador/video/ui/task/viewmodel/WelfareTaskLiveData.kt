/*
 * Factory lambda; each invocation yields a separate LiveData for welfare-task list results, so no
 * state is shared.
 */
package com.pridador.video.ui.task.viewmodel

import androidx.lifecycle.MutableLiveData

import app.http.HttpBaseModel
import com.pridador.video.bean.WelfareTaskData

import app.api.result.ApiResult

import java.util.ArrayList

val WelfareTaskLiveData =
    { MutableLiveData<ApiResult<HttpBaseModel<ArrayList<WelfareTaskData>>>>() }
