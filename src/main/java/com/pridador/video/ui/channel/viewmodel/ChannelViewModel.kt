/*
 * Loads the top tab list for the channel screen. getTopTab collects the repository's flow on the
 * IO dispatcher and hands each ApiResult to mTopTabData, which observers read.
 */
package com.pridador.video.ui.channel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.http.HttpBaseModel
import com.pridador.video.bean.MainTopTab
import com.pridador.video.ui.channel.repository.ChannelRepository
import app.api.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ChannelViewModel : ViewModel() {

    private val repository by lazy { ChannelRepository() }
    val mTopTabData by lazy { MutableLiveData<ApiResult<HttpBaseModel<ArrayList<MainTopTab>>>>() }
    private val mainScope by lazy { MainScope() }

    fun getTopTab() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getTopTabs().collectLatest {
                // Post each result on the main scope
                mainScope.launch {
                    // LiveData.value may only be assigned on the main thread, so each emission is
                    // set inside a main-scope coroutine instead of on the IO thread.
                    mTopTabData.value = it
                }
            }
        }
    }
}
