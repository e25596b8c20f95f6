/*
 * Each call of this factory creates a separate, empty holder for DailyWelfare values.
 */
package com.pridador.video.ui.task.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pridador.video.bean.DailyWelfare

internal val TaskViewModel.Companion.DailyWelfareLiveDataFactory: () -> MutableLiveData<DailyWelfare>
    inline get() = { MutableLiveData() }
