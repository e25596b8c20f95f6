/*
 * Builds a new MutableLiveData for TaskEarnings on every invocation, holding no value until set.
 */
package com.pridador.video.ui.task.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pridador.video.bean.TaskEarnings

internal object MyEarningsFactory : () -> MutableLiveData<TaskEarnings> {
    override fun invoke(): MutableLiveData<TaskEarnings> = MutableLiveData()
}
