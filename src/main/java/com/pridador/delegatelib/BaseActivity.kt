/*
 * Base activity that ties Rx subscriptions to its lifecycle and styles the status bar in onCreate.
 * Subclasses override getStatusBarColor and shouldUseLightStatusBar. applyStatusBarColor paints
 * the chosen color, then setLightStatusBar switches to dark icons when that color equals the white
 * resource or the subclass asks for it.
 */
package com.pridador.delegatelib

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.trello.rxlifecycle4.LifecycleTransformer
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity

abstract class BaseActivity : RxAppCompatActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        // 从保存的状态恢复时，重新打开入口页面并清空任务栈
        if (savedInstanceState != null) {
            // The action is derived from packageName, so a package a.b yields a.b.action.ENTER.
            val intent = Intent(packageName + ".action.ENTER")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
        super.onCreate(savedInstanceState)
        applyStatusBarColor()
        // Because this compares against the default white, a subclass whose color is white gets
        // dark icons without overriding shouldUseLightStatusBar.
        if (getStatusBarColor() == ContextCompat.getColor(this,R.color.color_FFFFFF)||shouldUseLightStatusBar()) {
            setLightStatusBar()
        }
    }

    /** 绑定到生命周期，在对应事件时结束订阅（同 bindToLifecycle） */
    fun <T> bindLifecycle(): LifecycleTransformer<T> = bindToLifecycle()

    fun <T> lifecycleTransformer(): LifecycleTransformer<T> = bindToLifecycle()

    open fun shouldUseLightStatusBar(): Boolean {
        return false
    }

    open fun getStatusBarColor():Int{
        return ContextCompat.getColor(this, R.color.color_FFFFFF)
    }

    /**
     * 设置状态栏为亮色的时候，字体和图标是黑色，需要 android6.0 以上
     */
    fun setLightStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // android6.0后可以对状态栏文字颜色和图标进行修改
            val decorView = window.decorView
            // Assigning replaces every other system UI visibility flag.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    fun applyStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.window.statusBarColor = getStatusBarColor()
        }
    }

}
