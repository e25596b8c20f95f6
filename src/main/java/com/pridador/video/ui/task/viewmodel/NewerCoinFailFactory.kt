/*
 * Invoking it builds a separate MutableLiveData for HException values, empty until set.
 */
package com.pridador.video.ui.task.viewmodel

import androidx.lifecycle.MutableLiveData
import app.http.HException

internal object NewerCoinFailFactory : () -> MutableLiveData<HException> {
    override fun invoke(): MutableLiveData<HException> = MutableLiveData()
}
