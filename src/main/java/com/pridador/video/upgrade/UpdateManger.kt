/*
 * A process-wide singleton that asks the ad API whether an app upgrade exists and reports the
 * result to an optional UpdateCallback. The request runs on the io scheduler and its result is
 * observed on the main thread. The requesting flag blocks overlapping checks until the success or
 * failure path resets it. Failures reach the main thread as a CallbackHandler message, which shows
 * a toast when no listener is set.
 */
package com.pridador.video.upgrade

import android.content.Context
import android.os.Handler
import app.api.AdApi
import app.http.ResultObserver
import app.http.RetrofitProvider
import app.toast.ToastUtils
import app.util.CallbackHandler
import com.cylara.video.R
import app.http.HException
import com.pridador.video.bean.UpgradeAppBean
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class UpdateManger private constructor(context: Context) {

    /**
     * Only the application context is kept, so the singleton does not hold on to the context
     * passed by the first caller.
     */
    private val appContext:Context = context.applicationContext
    private val handler: CallbackHandler
    private val commonApi: AdApi by lazy { RetrofitProvider.create(AdApi::class.java) }
    private var listener: UpdateCallback?=null
    private var upgradeInfo: UpgradeAppBean? = null
    private var requesting: Boolean = false
    private var pending: Boolean = false

    // Message 2 is posted when the upgrade check request fails
    private val handlerCallback = Handler.Callback { msg ->
        if (msg.what == 2) {
            if (listener != null) {
                listener!!.onError()
            } else {
                ToastUtils.showResource(appContext, R.string.check_new_failed)
            }
        }
        false
    }

    companion object {

        @Volatile
        private var instance: UpdateManger? = null

        /**
         * Double-checked locking on the volatile field; the instance keeps the context from the
         * first call, and context arguments on later calls are ignored.
         */
        fun getInstance(context: Context): UpdateManger {

            if (instance == null) {
                synchronized(UpdateManger::class) {

                    if (instance == null) {
                        instance = UpdateManger(context)
                    }
                }
            }

            return instance!!
        }

    }

    init {
        this.handler = CallbackHandler(handlerCallback)
    }

    fun getListener(): UpdateCallback? {
        return listener
    }

    val isRequesting: Boolean get() = requesting

    fun setListener(listener: UpdateCallback?) {
        this.listener = listener
    }

    interface UpdateCallback {

        fun onCheckFinished(hasUpdate: Boolean, force: Boolean)

        fun showUpgrade(bean: UpgradeAppBean)

        fun onError()
    }

    /**
     * Returns false without sending a request while one is in flight, and true once a new request
     * has been started.
     */
    fun checkUpgrade(notifyLatest: Boolean, tag: Any): Boolean {
        if (requesting) {
            return false
        } else {
            requesting = true
            commonApi.checkAppUpgrade()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResultObserver<UpgradeAppBean>() {
                    override fun onSuccess(result: UpgradeAppBean?) {
                        upgradeInfo = result
                        if (result != null) {
                            // An upgrade is offered only when the flag equals 1 and a download
                            // link is present; otherwise the check ends as up to date.
                            if (result.upgrade==1
                                && result.updateData.downlink.isNotEmpty()
                            ) {

                                listener?.showUpgrade(result)
                            } else {
                                finishCheck(notifyLatest)
                            }
                        }
                        // This is also reached for a null result, which notifies no one but still
                        // clears the flags.
                        resetFlags()
                    }

                    override fun onFailure(e: HException) {
                        resetFlags()
                        handler.sendMessage(2)
                    }
                })
            return true
        }
    }

    private fun finishCheck(notifyLatest: Boolean) {
        resetFlags()
        if (notifyLatest) {
            showNewest()
        } else {
            listener?.onCheckFinished(false, false)
        }

    }

    fun resetFlags() {
        requesting = false
        pending = false
    }

    private fun showNewest() {
        ToastUtils.showResource(appContext, R.string.newest)
    }

    /**
     * Always returns true, even when checkUpgrade refused because a check was already running.
     */
    fun startCheck(notifyLatest: Boolean, tag: Any): Boolean {
        checkUpgrade(notifyLatest, tag)
        return true
    }

}
