/*
 * Shows the settings screen, which opens the account, service, about and logout-explanation pages
 * and signs the user out. The logout button opens a confirmation dialog; confirming disables the
 * button and sends the stored token to the logout API. Success, or either of two error codes,
 * deletes the "userInfo" preferences and posts LogoutUser on the event bus. This activity
 * subscribes to that event in onCreate and finishes on it, so a logout closes the screen.
 * onDestroy releases that subscription and clears the update manager's listener.
 */
package com.pridador.video.ui.other

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.cylara.video.R
import com.pridador.baselib.util.Preference
import com.pridador.delegatelib.BaseActivity
import com.jakewharton.rxbinding4.view.clicks
import app.http.HException
import com.pridador.video.bean.LogoutUser
import com.pridador.video.ui.my.activity.AboutAppActivity
import com.pridador.video.ui.my.activity.AccountManageActivity
import com.pridador.video.ui.my.activity.ServiceItemActivity
import com.pridador.video.ui.other.LogoutExplainActivity
import com.pridador.video.upgrade.UpdateManger
import app.toast.ToastUtils
import app.bus.EventBus
import app.api.UserApi
import app.ui.dialog.LogoutDialog
import app.http.ResultObserver
import app.http.RetrofitProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_setting.*
import java.util.concurrent.TimeUnit

class SettingActiviy: BaseActivity() {
    /**
     * Read from the "userInfo" preference store under "userToken", defaulting to empty; it is the
     * only argument of the logout request.
     */
    private var mUserToken by Preference<String>("userToken", "", "userInfo")

    private val api by lazy { RetrofitProvider.create(UserApi::class.java) }
    /**
     * Created lazily, on first use in setupListeners, where its confirm callback is attached.
     */
    private val logoutDialog by lazy { LogoutDialog(this@SettingActiviy) }

    /**
     * Kept so onDestroy can hand the bus subscription back for disposal.
     */
    private var logoutSubscription: Disposable? = null

    companion object Launcher {

        fun start(context: Context) {
            val intent = Intent(context, SettingActiviy::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_setting)
        setupTitle()
        setupListeners()

        // Any posted LogoutUser closes this screen, including the one requestLogout posts after a
        // sign-out.
        logoutSubscription = EventBus.getInstance().toObservable(LogoutUser::class.java).subscribe {
            finish()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clears the listener on the shared update manager when this screen is destroyed.
        UpdateManger.getInstance(this).setListener(null)
        logoutSubscription?.let {
            EventBus.getInstance().disposeIfActive(it)
        }
    }

    private fun setupTitle() {
        layout_title.setBackgroundColor(ContextCompat.getColor(this@SettingActiviy, R.color.color_white))
        tv_title_name.text = "设置"
    }

    private fun setupListeners() {
        iv_title_back.setOnClickListener{
            finish()
        }

        logoutDialog.setCallback(object : LogoutDialog.LogoutCallback {
            override fun onConfirm() {
                // The button is disabled before the request so a second confirm cannot send
                // another logout; each branch of requestLogout enables it again.
                tv_logout_user.isEnabled = false
                tv_logout_user.isClickable = false
                requestLogout()
            }
        })
        // Click observables are throttled so that a double tap opens a page only once
        layout_account_manage.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            AccountManageActivity.start(this@SettingActiviy)
        }
        layout_service_item.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            ServiceItemActivity.start(this@SettingActiviy)
        }
        layout_about_app.clicks().throttleFirst(1,TimeUnit.SECONDS).subscribe {
            AboutAppActivity.start(this@SettingActiviy)
        }
        tv_logout_user.clicks().throttleFirst(1,TimeUnit.SECONDS).subscribe {
            logoutDialog.show()
        }
        layout_logout_account.clicks().throttleFirst(1,TimeUnit.SECONDS).subscribe {
            LogoutExplainActivity.start(this@SettingActiviy)
        }
    }

    /**
     * 网络请求(退出登录)
     */
    private fun requestLogout() {
        // The request runs on the IO scheduler and results arrive on the main thread because the
        // callbacks touch views; bindToLifecycle ties the request to this activity's lifecycle.
        api.logoutApp(mUserToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(object : ResultObserver<Any>() {
                override fun onFailure(e: HException) {
                    // Codes 100005 and 100006 take the same path as success, clearing local user
                    // info and posting LogoutUser; any other error only enables the button and
                    // shows a toast.
                    if(e.code == 100005 || e.code == 100006) {
                        tv_logout_user.isEnabled = true
                        tv_logout_user.isClickable = true
                        // Deletes the whole "userInfo" store, which also removes the token read by
                        // mUserToken.
                        Preference<String>("userInfo").delete()
                        if (EventBus.getInstance().hasSubscribers()) {
                           EventBus.getInstance().post(LogoutUser(""))
                       }
                    } else {
                        tv_logout_user.isEnabled = true
                        tv_logout_user.isClickable = true
                        ToastUtils.showShort(this@SettingActiviy, "退出失败")
                    }
                }

                override fun onSuccess(data: Any?) {
                    tv_logout_user.isEnabled = true
                    tv_logout_user.isClickable = true
                    Preference<String>("userInfo").delete()
                    if (EventBus.getInstance().hasSubscribers()) {
                        EventBus.getInstance().post(LogoutUser(""))
                    }
                }
            })
    }

}
