/*
 * Fetches ad lists and a certificate string through OtherRepository and publishes each result to a
 * LiveData that the UI observes. Each fetch launches a coroutine on the IO dispatcher in
 * viewModelScope, collects the repository flow there, and moves to the main thread through
 * mainScope to set the value. The seven ad methods send the caller's body to the same repository
 * call and differ only in which LiveData receives the result. The two report methods collect their
 * results and discard them.
 */
package com.pridador.video.ui.other.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.result.ApiResult
import app.http.HttpBaseModel
import com.pridador.video.bean.ADInfo
import com.pridador.video.ui.other.repository.OtherRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import okhttp3.RequestBody

class OtherViewModel : ViewModel() {

    private val repository by lazy { OtherRepository() }
    /**
     * Runs on Dispatchers.Main, so LiveData.value, which must be set on the main thread, can be
     * assigned from inside the IO collection.
     */
    private val mainScope by lazy { MainScope() }


    //开屏图ad
    val splashAdList by lazy { MutableLiveData<ApiResult<HttpBaseModel<ArrayList<ADInfo>>>>() }

    //签到ad
    val signInAdList by lazy { MutableLiveData<ApiResult<HttpBaseModel<ArrayList<ADInfo>>>>() }

    //签到广告图
    val signInImageAdList by lazy { MutableLiveData<ApiResult<HttpBaseModel<ArrayList<ADInfo>>>>() }

    //广告H5
    val h5AdList by lazy { MutableLiveData<ApiResult<HttpBaseModel<ArrayList<ADInfo>>>>() }


    //插屏ad
    val interstitialAdList by lazy { MutableLiveData<ApiResult<HttpBaseModel<ArrayList<ADInfo>>>>() }

    //横幅ad
    val bannerAdList by lazy { MutableLiveData<ApiResult<HttpBaseModel<ArrayList<ADInfo>>>>() }

    //沉浸式ad
    val immerseAdList by lazy { MutableLiveData<ApiResult<HttpBaseModel<ArrayList<ADInfo>>>>() }

    //证书
    val certPemInfo by lazy { MutableLiveData<ApiResult<HttpBaseModel<String>>>() }

    /**
     * Every emission of the flow replaces splashAdList's value, whatever the ApiResult holds;
     * calling again starts a second collection and does not cancel the first.
     */
    fun getSplashAdSort(body: RequestBody) {
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest cancels the block only if a new value arrives while it runs, and this
            // block just launches a main-thread job and returns, so every emission is posted.
            repository.getADSort(body).collectLatest { result ->
                mainScope.launch {
                    splashAdList.value = result
                }
            }
        }
    }

    fun getSignInAdSort(body: RequestBody) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getADSort(body).collectLatest { result ->
                mainScope.launch {
                    signInAdList.value = result
                }
            }
        }
    }


    fun getSignInImageAdSort(body: RequestBody) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getADSort(body).collectLatest { result ->
                mainScope.launch {
                    signInImageAdList.value = result
                }
            }
        }
    }


    fun getH5AdSort(body: RequestBody) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getADSort(body).collectLatest { result ->
                mainScope.launch {
                    h5AdList.value = result
                }
            }
        }
    }

    fun getInterstitialAdSort(body: RequestBody) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getADSort(body).collectLatest { result ->
                mainScope.launch {
                    interstitialAdList.value = result
                }
            }
        }
    }


    fun getBannerAdSort(body: RequestBody) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getADSort(body).collectLatest { result ->
                mainScope.launch {
                    bannerAdList.value = result
                }
            }
        }
    }

    fun getImmerseAdSort(body: RequestBody) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getADSort(body).collectLatest { result ->
                mainScope.launch {
                    immerseAdList.value = result
                }
            }
        }
    }

    /**
     * Follows the same pattern with no request body; the certificate arrives as a String inside
     * HttpBaseModel.
     */
    fun getCertPem() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getCertPem().collectLatest {
                mainScope.launch {
                    certPemInfo.value = it
                }
            }
        }
    }

    /**
     * The empty block runs the repository flow and discards each emitted value, so the caller gets
     * no result or error back.
     */
    fun reportADInfo(token: String, body: RequestBody) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.reportADInfo(token, body).collectLatest { }
        }
    }

    fun repostSMChannel(body: RequestBody) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.repostSMChannel(body).collectLatest { }
        }
    }

}
