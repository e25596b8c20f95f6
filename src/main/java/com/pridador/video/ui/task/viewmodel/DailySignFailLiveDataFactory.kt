/*
 * Factory for HException holders, which gives a new, empty holder on each call.
 */
package com.pridador.video.ui.task.viewmodel

import androidx.lifecycle.MutableLiveData
import app.http.HException

internal val TaskViewModel.Companion.DailySignFailLiveDataFactory: () -> MutableLiveData<HException>
    inline get() = { MutableLiveData() }
