/*
 * Loads wallet earnings, service entries and carve-up info from two repositories and exposes each
 * result through its own LiveData. Each fetch collects its repository flow on the IO dispatcher
 * inside viewModelScope. It then hands every emitted ApiResult to mainScope, which sets the
 * matching LiveData value on the main thread.
 */
package com.pridador.video.ui.my.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.result.ApiResult
import app.http.HttpBaseModel
import com.pridador.video.bean.CarveUpInfo
import com.pridador.video.bean.ServiceData
import com.pridador.video.bean.TaskEarnings
import com.pridador.video.ui.main.repository.MainRepository
import com.pridador.video.ui.task.repository.TaskRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import okhttp3.RequestBody

class PersonViewModel :ViewModel(){
    /**
     * Each LiveData is created on first access, so observers and fetch calls share one instance.
     */
    val walletData: MutableLiveData<ApiResult<HttpBaseModel<TaskEarnings>>> by lazy { MutableLiveData() }
    val serviceData: MutableLiveData<ApiResult<HttpBaseModel<ArrayList<ServiceData>>>> by lazy { MutableLiveData() }
    val carveUpInfo: MutableLiveData<ApiResult<HttpBaseModel<CarveUpInfo>>> by lazy { MutableLiveData() }
    private val repository: TaskRepository by lazy { TaskRepository() }
    private val mainRepository :MainRepository by lazy { MainRepository() }
    // Results are posted to the LiveData on the main thread through this scope
    private val mainScope: CoroutineScope by lazy { MainScope() }

    fun getCarveUpInfo(token: String,body: RequestBody ) {
        viewModelScope.launch(Dispatchers.IO) {
            mainRepository.getCarveUpInfo(token,body).collectLatest {
                // Setting value must happen on the main thread, hence the hop from IO into
                // mainScope instead of assigning here.
                mainScope.launch { carveUpInfo.value = it }
            }
        }
    }
    /**
     * Repeated calls start independent collections, so walletData receives results in whatever
     * order they emit.
     */
    fun getMyTaskEarnings( token: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getMyEarnings(token = token).collectLatest {
                mainScope.launch { walletData.value = it }
            }
        }
    }
    fun getService() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getPersonService().collectLatest {
                mainScope.launch { serviceData.value = it }
            }
        }
    }
}
