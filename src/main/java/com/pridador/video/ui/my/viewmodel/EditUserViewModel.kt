/*
 * Runs a user-info update off the main thread and reports the outcome through two LiveData holders
 * for observers to watch. Each result the repository's flow emits is switched to the main thread,
 * where a Success sets updateSuccess to true and a Failure stores its error in updateError.
 */
package com.pridador.video.ui.my.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.http.HException
import com.pridador.video.ui.my.repository.EditUserRepository
import app.api.result.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import okhttp3.RequestBody

class EditUserViewModel : ViewModel() {
    val updateSuccess = MutableLiveData<Boolean>()
    val updateError = MutableLiveData<HException>()

    /**
     *  by lazy 第一次使用才初始化
     */
    private val repository: EditUserRepository   by lazy { EditUserRepository() }
    private val mainScope: CoroutineScope by lazy { MainScope() }

    /**
     * 更新用户信息，结果在主线程中分发
     */
    fun updateUserInfo(token: String, body: RequestBody,) {
        // The collection runs on the IO dispatcher inside viewModelScope, so the request stays off
        // the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            repository.updateUserInfo(token, body).collect {
                // LiveData.value may only be set on the main thread, so each emitted result is
                // handed to the main scope before it is published.
                mainScope.launch {
                    when (it) {

                        is ApiResult.Success -> {
                            updateSuccess.value = true
                        }

                        is ApiResult.Failure -> {
                            updateError.value = it.error
                        }
                    }
                }

            }

        }
    }

    /**
     * 错误信息
     */
    fun errorLiveData(): MutableLiveData<HException> {
        return updateError
    }

    /**
     * 成功信息
     */
    fun successLiveData(): MutableLiveData<Boolean> {
        return updateSuccess
    }

}
