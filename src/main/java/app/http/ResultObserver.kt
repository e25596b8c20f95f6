/*
 * Retrofit observer that unwraps HttpBaseModel replies. A "success" status passes the data to
 * onSuccess, while a failure status or a transport error becomes an HException for onFailure, with
 * a default message when none is given. Subclasses implement only those two callbacks.
 */
package app.http

import android.content.Context
import android.text.TextUtils
import app.context.AppContextHolder
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import retrofit2.HttpException

abstract class ResultObserver<T> : Observer<HttpBaseModel<out T>> {

    private val successStatus = "success"

    private fun logout() {
        val sharedPreferences = AppContextHolder.getInstance().application
            .getSharedPreferences("userInfo", Context.MODE_PRIVATE)
        sharedPreferences.edit().clear().commit()
    }

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: HttpBaseModel<out T>) {
        if (successStatus == t.status) {
            this.onSuccess(t.data)
        } else {
            val httpException = HException()
            // Set to 200 because the HTTP call itself succeeded and only the body reported
            // failure.
            httpException.httpCode = 200
            t.errorDetail?.let {
                httpException.code = it.code?.toInt() ?: -1
                httpException.responseMessage = it.info ?: ""
                // These codes clear the saved userInfo preferences, and 100007 also ends the
                // process, as SessionExpiryInterceptor does for the same responses.
                if (it.code == "100005" || it.code == "100006") {
                    logout()
                } else if (it.code == "100007") {
                    logout()
                    System.exit(0)
                }
            }
            if (TextUtils.isEmpty(httpException.responseMessage)) {
                httpException.responseMessage = "当前网络不稳定,请稍后重试"
            }
            this.onFailure(httpException)
        }
    }

    override fun onError(e: Throwable) {
        val httpException = HException()
        httpException.code = -1
        httpException.responseMessage = "当前网络不稳定,请稍后重试"
        // Only HTTP status errors carry a code. networkState lets callers tell an offline device
        // from a server error.
        if (e is HttpException) {
            httpException.httpCode = e.code()
        }
        httpException.networkState = NetworkUtils.isNetworkAvailable()
        this.onFailure(httpException)
    }

    override fun onComplete() {}

    abstract fun onSuccess(data: T?)

    abstract fun onFailure(e: HException)
}
