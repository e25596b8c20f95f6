/*
 * Shows a TTNativeExpressAd as a KsContentPage item: the ad's express view is the page content,
 * render() runs when the page is created, and the item reports view type 3.
 */
package app.ads

import android.view.View
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.kwad.sdk.api.KsContentPage

class ExpressAdPageItem(val ttad: TTNativeExpressAd) : KsContentPage.SubShowItem() {
    override fun instantiateItem(): View {
        return ttad.expressAdView
    }

    override fun onPageCreate() {
        super.onPageCreate()
        ttad.render()
    }

    override fun onPageResume() {
        super.onPageResume()
    }

    override fun getItemViewType(): Int {
        return 3
    }
}
