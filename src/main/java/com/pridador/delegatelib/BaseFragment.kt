/*
 * Fragment base that binds Rx streams to its lifecycle and empties an optional view cache in
 * onDestroyView, with clearCachedViews open so subclasses can redirect which map is cleared.
 */
package com.pridador.delegatelib

import com.trello.rxlifecycle4.LifecycleTransformer
import com.trello.rxlifecycle4.components.support.RxFragment

/**
 * BaseFragment
 */

abstract class BaseFragment : RxFragment() {

    @JvmField
    var cachedViews: HashMap<*, *>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }

    /** 绑定到生命周期，在对应事件时结束订阅（同 bindToLifecycle） */
    fun <T> bindLifecycle(): LifecycleTransformer<T> = bindToLifecycle()

    /**
     * 清除缓存的Views
     */
    open fun clearCachedViews() {
        cachedViews?.clear()
    }
}
