/*
 * Each invocation yields a new, unset MutableLiveData holding String values.
 */
package com.pridador.video.ui.task.viewmodel

import androidx.lifecycle.MutableLiveData

internal object NewerCoinFactory : () -> MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> = MutableLiveData()
}
