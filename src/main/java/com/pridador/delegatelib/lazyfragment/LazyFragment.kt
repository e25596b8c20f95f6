/*
 * Runs onLazyLoad once per view lifetime, on the first resume while not hidden, and onDestroyView
 * resets the flag so a recreated view loads again.
 */
package com.pridador.delegatelib.lazyfragment

import com.pridador.delegatelib.BaseFragment

/**
 * LazyFragment必须使用在ViewPager环境下使用功能
 */

abstract class LazyFragment : BaseFragment() {

    @JvmField
    var isLoaded = false
    @JvmField
    var lazyCachedViews: HashMap<*, *>? = null

    fun isLoaded(): Boolean {
        return isLoaded
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isLoaded = false
        clearCachedViews()
    }

    override fun onResume() {
        super.onResume()
        if (!isLoaded && !isHidden) {
            onLazyLoad()
            // The flag is set after the load, so if onLazyLoad throws it stays false for the next
            // resume.
            isLoaded = true
        }
    }

    override fun clearCachedViews() {
        lazyCachedViews?.clear()
    }

    abstract fun onLazyLoad()
}
