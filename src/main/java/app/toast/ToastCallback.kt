package app.toast

import android.widget.Toast

/** 系统 Toast 异常 捕获类  */
interface ToastCallback {

    /**
     * 处理系统 Toast 异常
     *
     * @param toast        Toast 对象
     */
    fun onBadToken(toast: Toast)

}
