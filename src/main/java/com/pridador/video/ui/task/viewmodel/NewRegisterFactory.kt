/*
 * Returns a new MutableLiveData of NewRegister whenever invoked; it holds no value until set.
 */
package com.pridador.video.ui.task.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pridador.video.bean.NewRegister

internal object NewRegisterFactory : () -> MutableLiveData<NewRegister> {
    override fun invoke(): MutableLiveData<NewRegister> = MutableLiveData()
}
