/*
 * Exercises the app's ad integrations under Robolectric: TtAdHelper's init and a reward video's
 * callbacks, a draw widget fragment, a content page fed with loaded ad items, and a JsBridge call
 * seen on the EventBus. Each test records callback names in events and compares the whole list at
 * the end, so both the order and the count of callbacks matter. show() mounts a fragment
 * synchronously and hands back its root as a ViewPager, which the tests page through by setting
 * currentItem. TtAdHelper must be initialised before getAdManager is called.
 */
package app.ads

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.bus.EventBus
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsDrawAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import ad.nativefeed.NativeImageItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdsTest {

    /**
     * JUnit makes a new test instance per method, so each test gets its own set-up activity and an
     * empty events list.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val events = mutableListOf<String>()

    /**
     * Robolectric's main looper holds posted work until it is idled, so callbacks that the code
     * under test posts only run after this call.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Replaces the content view with a fresh container, commits the fragment with commitNow so its
     * view exists on return, and casts its root, which fails with ClassCastException unless the
     * fragment's root is a ViewPager.
     */
    private fun show(fragment: androidx.fragment.app.Fragment): ViewPager {
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        activity.supportFragmentManager.beginTransaction().replace(container.id, fragment).commitNow()
        idle()
        return fragment.requireView() as ViewPager
    }

    @Test
    fun ttAdHelperInitialisesAndLoadsARewardVideoWhoseCallbacksArriveInOrder() {
        // The flag is static state shared across tests in the JVM, so it is reset to start
        // uninitialised.
        TtAdHelper.initialized = false
        try {
            // Before init getAdManager must throw a RuntimeException; if it returns instead, the
            // fail below ends the test.
            TtAdHelper.getAdManager()
            fail("the manager is handed out only after init")
        } catch (expected: RuntimeException) {
        }
        // init is called twice, and the expected list holds "init" twice, so the repeated call
        // also reports onFinish.
        repeat(2) {
            TtAdHelper.helper.init(activity, object : TtAdHelper.FinishCallback {
                override fun onFinish() { events.add("init") }
            })
        }
        idle()
        TtAdHelper.adSdk.createAdNative(activity).loadRewardVideoAd(
            AdSlot.Builder().setCodeId("reward").setOrientation(TTAdConstant.VERTICAL).build(),
            object : TTAdNative.RewardVideoAdListener {
                override fun onError(code: Int, message: String?) { events.add("error") }
                override fun onRewardVideoCached() {}
                override fun onRewardVideoCached(ad: TTRewardVideoAd?) {}
                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                    ad!!.rewardAdInteractionListener = object : TTRewardVideoAd.RewardAdInteractionListener {
                        override fun onAdShow() { events.add("show") }
                        override fun onAdVideoBarClick() {}
                        override fun onAdClose() { events.add("close") }
                        override fun onVideoComplete() { events.add("complete") }
                        override fun onVideoError() {}
                        override fun onRewardVerify(verify: Boolean, amount: Int, name: String?, code: Int, msg: String?) { events.add("reward $verify") }
                        override fun onSkippedVideo() {}
                    }
                    // The ad is shown from inside its load callback; the expected order is show,
                    // complete, reward with verify true, then close.
                    ad.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, null)
                }
            })
        idle()
        assertEquals(listOf("init", "init", "show", "complete", "reward true", "close"), events)
    }

    @Test
    fun drawWidgetFragmentShowsAndReportsPageChanges() {
        DrawAdSdk.instance.init(activity)
        // The !! fails the test if createDrawWidget returns null.
        val widget = DrawAdSdk.instance.createDrawWidget(DPWidgetDrawParams.obtain().listener(object : IDPDrawListener() {
            override fun onDPVideoPlay(map: Map<String, Any>?) { events.add("play ${map!!["title"]}") }
            override fun onDPPageChange(position: Int, map: Map<String, Any>?) { events.add("page $position") }
        }))!!
        val pager = show(widget.fragment)
        pager.currentItem = 1
        // Showing the fragment plays item 0 with no page event; moving to item 1 reports page 1
        // and then plays the second video.
        assertEquals(listOf("play 短视频 1", "page 1", "play 短视频 2"), events)
    }

    @Test
    fun loadedAdsBecomeContentPageItemsThatThePageShows() {
        val page = KsAdSDK.getLoadManager().loadContentPage(KsScene.Builder(1L).build())
        page.addPageLoadListener(object : KsContentPage.OnPageLoadListener {
            override fun onLoadStart(p: KsContentPage?, type: Int) {}
            override fun onLoadFinish(p: KsContentPage?, count: Int) { events.add("loaded $count") }
            override fun onLoadError(p: KsContentPage?, msg: String?) {}
        })
        val pager = show(page.fragment)
        // The page must already hold content items after it is shown, before any ad item is added.
        assertTrue(page.subCountInPage > 0)

        val items = mutableListOf<KsContentPage.SubShowItem>()
        // getAdManager throws until init has run, as the first test checks.
        TtAdHelper.helper.init(activity, object : TtAdHelper.FinishCallback { override fun onFinish() {} })
        TtAdHelper.getAdManager().createAdNative(activity).loadExpressDrawFeedAd(AdSlot.Builder().setCodeId("draw").setAdCount(1).build(),
            object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, message: String?) {}
                override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                    ads!![0].setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                        override fun onAdClicked(view: View?, type: Int) {}
                        override fun onAdShow(view: View?, type: Int) {}
                        override fun onRenderFail(view: View?, message: String?, code: Int) {}
                        override fun onRenderSuccess(view: View?, width: Float, height: Float) { events.add("rendered") }
                    })
                    items.add(ExpressAdPageItem(ads[0]))
                }
            })
        KsAdSDK.getLoadManager().loadDrawAd(KsScene.Builder(2L).build(), object : KsLoadManager.DrawAdListener {
            override fun onError(code: Int, msg: String?) {}
            override fun onDrawAdLoad(ads: MutableList<KsDrawAd>?) { items.add(NativeImageItem(activity, ads!![0].getDrawView(activity))) }
        })
        // Both loads deliver through the looper; without idling here items could still be empty
        // when addSubItem runs and items[0] would throw.
        idle()
        // Added after the loaded content: the assertions expect pager page 1 to show items[0] and
        // page 2 to show items[1].
        page.addSubItem(items)
        pager.currentItem = 1
        idle()
        assertSame(pager, (items[0] as ExpressAdPageItem).ttad.expressAdView.parent)
        pager.currentItem = 2
        idle()
        assertSame(pager, items[1].instantiateItem().parent)
        // onLoadFinish reports 4, and the express ad renders once across both page changes.
        assertEquals(listOf("loaded 4", "rendered"), events)
    }

    @Test
    fun jsBridgePlayReachesTheWebScreensSubscriber() {
        val received = mutableListOf<JsBridge.PlayDyVideo>()
        // The subscription exists before playDyVideo posts and is disposed right after, so the
        // shared bus keeps no subscriber into later tests.
        val subscription = EventBus.getInstance().toObservable(JsBridge.PlayDyVideo::class.java).subscribe { received.add(it) }
        JsBridge().playDyVideo()
        subscription.dispose()
        assertEquals(1, received.size)
    }
}
