/*
 * Runs the message screen's network requests through MessageRepository and publishes each result
 * to its own LiveData. Each request method launches a coroutine on the IO dispatcher in
 * viewModelScope and collects the repository's flow. It then hands each emitted ApiResult to
 * MainScope to be assigned, because LiveData.value may only be set on the main thread. Views
 * observe the public LiveData fields, and a later emission replaces the earlier one.
 */
package com.pridador.video.ui.message.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.result.ApiResult
import app.http.HttpBaseModel
import com.pridador.video.bean.InformData
import com.pridador.video.bean.InteractData
import com.pridador.video.ui.message.repository.MessageRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import okhttp3.RequestBody

class MessageViewModel:ViewModel() {
    /**
     * Built on first use, so the repository is not created until a request method runs.
     */
    private val repository by lazy {
        MessageRepository()
    }
    /**
     * Holds the latest interaction-list result, and every flow emission overwrites it.
     */
    val interactList by lazy {
        MutableLiveData<ApiResult<HttpBaseModel<InteractData>>>()
    }
    val informList by lazy {
        MutableLiveData<ApiResult<HttpBaseModel<InformData>>>()
    }
    val interactResult by lazy {
        MutableLiveData<ApiResult<HttpBaseModel<Any>>>()
    }
    val informResult by lazy {
        MutableLiveData<ApiResult<HttpBaseModel<Any>>>()
    }
    /**
     * Receives results from changeMsgStatus only.
     */
    val msgResult by lazy {
        MutableLiveData<ApiResult<HttpBaseModel<Any>>>()
    }
    /**
     * A scope separate from viewModelScope, used only to move LiveData assignments onto the main
     * thread.
     */
    private val mainScope by lazy {
        MainScope()
    }
    fun requestInteract(token:String,body: RequestBody) {
        viewModelScope.launch (Dispatchers.IO) {
            repository.getInteractList(token,body).collect {
                // Collection runs on IO, so the value setter is posted to the main dispatcher.
                mainScope.launch {
                    interactList.value = it
                }
            }
        }
    }
    fun requestInformList(token:String,body: RequestBody) {
        viewModelScope.launch (Dispatchers.IO) {
            repository.getInformList(token,body).collect {
                mainScope.launch {
                    informList.value = it
                }
            }
        }
    }
    fun changeMsgStatus(token:String,body: RequestBody) {
        viewModelScope.launch (Dispatchers.IO) {
            repository.changeMsgStatus(token,body).collect {
                mainScope.launch {
                    msgResult.value = it
                }
            }
        }
    }
    /**
     * Shares delMessage with deleteInteract; only the target LiveData differs, letting observers tell
     * which list a deletion result belongs to.
     */
    fun deleteInform(token:String,body: RequestBody) {
        viewModelScope.launch (Dispatchers.IO) {
            repository.delMessage(token,body).collect {
                mainScope.launch {
                    informResult.value = it
                }
            }
        }
    }
    /**
     * Same request as deleteInform, but its results go to interactResult.
     */
    fun deleteInteract(token:String,body: RequestBody) {
        viewModelScope.launch (Dispatchers.IO) {
            repository.delMessage(token,body).collect {
                mainScope.launch {
                    interactResult.value = it
                }
            }
        }
    }
}
