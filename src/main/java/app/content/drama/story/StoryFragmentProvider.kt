/*
 * Lazily created single instance whose newFragment asks the draw-ad SDK for a draw widget built
 * from default params and returns that widget's fragment.
 */
package app.content.drama.story

import androidx.fragment.app.Fragment
import app.ads.DrawAdSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams

/**
 * 短剧页：内容 SDK 的内容页 Fragment
 */
class StoryFragmentProvider private constructor() {

    companion object {
        val instance by lazy { StoryFragmentProvider() }
    }

    /**
     * The !! turns a null widget from createDrawWidget into a NullPointerException thrown at the
     * caller.
     */
    fun newFragment(): Fragment = DrawAdSdk.instance.createDrawWidget(DPWidgetDrawParams.obtain())!!.fragment
}
