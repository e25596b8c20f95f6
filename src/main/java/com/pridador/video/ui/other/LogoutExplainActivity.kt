/*
 * Explains account deletion and keeps the confirm button disabled during a short countdown.
 * onCreate styles the title and button, starts the countdown, wires the clicks, and listens on the
 * event bus for LogoutUser, finishing when one arrives. When the countdown ends, the button turns
 * to gradient colours and is enabled. Tapping it shows LogoutAccountDialog, whose confirm opens
 * LogoutSureActivity. onDestroy hands the bus subscription back for disposal.
 */
package com.pridador.video.ui.other

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.bus.EventBus as RxBus
import app.ui.dialog.LogoutAccountDialog
import com.cylara.video.R.color
import com.cylara.video.R.layout
import com.pridador.baselib.view.RoundBackGround
import com.pridador.delegatelib.BaseActivity
import com.jakewharton.rxbinding4.view.clicks
import com.cylara.video.R
import com.pridador.video.bean.LogoutUser
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class LogoutExplainActivity : BaseActivity() {
    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, LogoutExplainActivity::class.java))
        }
    }

    /**
     * Kept so that onDestroy can release the bus subscription made in onCreate.
     */
    private var userSubscription: Disposable? = null
     /**
      * Built on the first button tap, and the same dialog instance is reused for every later tap.
      */
     private val logoutAccountDialog: LogoutAccountDialog by lazy {
        val dialog=LogoutAccountDialog(this)
        dialog.setCallback(object :LogoutAccountDialog.LogoutAccountCallback{
            override fun onConfirm() {
                LogoutSureActivity.launch(this@LogoutExplainActivity)
            }
        })
         dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layout.activity_logout_explain)
        startCountdown()
        setupListeners()

        // Every LogoutUser posted on the bus while this screen is alive closes it.
        userSubscription = RxBus.getInstance()
            .toObservable(LogoutUser::class.java)
            .subscribe {
                finish()
            }
    }

    @SuppressLint("CheckResult")
    private fun startCountdown() {
        findViewById<View>(R.id.layout_title).setBackgroundColor(ContextCompat.getColor(this, color.color_white))
        findViewById<TextView>(R.id.tv_title_name).text = "注销账号"
        // The button starts grey, without a gradient, and not clickable or enabled, so it cannot
        // be tapped until onComplete turns it back on.
        findViewById<RoundBackGround>(R.id.btn_sure).setPureNormalColor(ContextCompat.getColor(this,color.color_9e9da1))
        findViewById<RoundBackGround>(R.id.btn_sure).setHasGradient(false)
        findViewById<RelativeLayout>(R.id.btn_sure).isClickable=false
        findViewById<RelativeLayout>(R.id.btn_sure).isEnabled=false
        // interval emits 0, 1, 2, … one second apart, starting at once, and take(6) stops after
        // six ticks. observeOn puts onNext and onComplete on the main thread, which their view
        // updates need.
        Observable.interval(0, 1, TimeUnit.SECONDS).take(6).map {
            // Turns each tick into the seconds left: ticks 0..5 become 5..0, so the label counts
            // from (5) down to (0).
            5L - it
        }.subscribeOn(Schedulers.io()).doOnSubscribe{

        }.subscribeOn(AndroidSchedulers.mainThread())
         .observeOn(AndroidSchedulers.mainThread())
         .compose(this.bindLifecycle())
         .subscribe(object : Observer<Long>{
             override fun onError(e: Throwable) {
             }

             // Runs after the (0) tick, about five seconds in. It switches on the red-orange
             // gradient, enables the button, and resets its text through setText and initTextView.
             override fun onComplete() {
                 findViewById<RoundBackGround>(R.id.btn_sure).setGradientNormalStartColor(ContextCompat.getColor(this@LogoutExplainActivity,color.color_FF4D4C))
                 findViewById<RoundBackGround>(R.id.btn_sure).setGradientNormalEndColor(ContextCompat.getColor(this@LogoutExplainActivity,color.color_FE6E47))
                 findViewById<RoundBackGround>(R.id.btn_sure).setGradientPressStartColor(ContextCompat.getColor(this@LogoutExplainActivity,color.color_FF4D4C))
                 findViewById<RoundBackGround>(R.id.btn_sure).setGradientPressEndColor(ContextCompat.getColor(this@LogoutExplainActivity,color.color_FE6E47))
                 findViewById<RoundBackGround>(R.id.btn_sure).setHasGradient(true)
                 findViewById<RelativeLayout>(R.id.btn_sure).isClickable=true
                 findViewById<RelativeLayout>(R.id.btn_sure).isEnabled=true
                 findViewById<RoundBackGround>(R.id.btn_sure).setText("注销")
                 findViewById<RoundBackGround>(R.id.btn_sure).initTextView()

             }

             override fun onSubscribe(d: Disposable) {
             }

             // t is the seconds left; for example, 3 shows 注销(3).
             override fun onNext(t: Long) {
                 findViewById<RoundBackGround>(R.id.btn_sure).textView.text = "注销($t)"

             }

         })
    }

    private fun setupListeners() {
        findViewById<ImageView>(R.id.iv_title_back).setOnClickListener {
            finish()
        }

        // throttleFirst passes only the first click in each one-second window, so a fast double
        // tap calls show only once.
        findViewById<RoundBackGround>(R.id.btn_sure).clicks()
            .throttleFirst(1,TimeUnit.SECONDS)
            .subscribe {
                logoutAccountDialog.show()
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The subscription is null only if onCreate never reached the bus subscribe, and the let
        // skips that case.
        userSubscription?.let { RxBus.getInstance().disposeIfActive(it) }
    }
}
