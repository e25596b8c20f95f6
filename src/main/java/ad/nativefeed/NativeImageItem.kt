/*
 * Presents an already built ad view as a feed page, with the same view type, 3, as NativeAdItem.
 */
package ad.nativefeed

import android.content.Context
import android.view.View
import com.kwad.sdk.api.KsContentPage

class NativeImageItem(
    val context: Context,
    private val ksAd: View
) : KsContentPage.SubShowItem() {
    override fun instantiateItem(): View {
        return ksAd
    }

    override fun getItemViewType() = 3
}
