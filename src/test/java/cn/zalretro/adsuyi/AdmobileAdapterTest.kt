/*
 * Drives each ad type of the aggregator's adapter against the local ad server and checks each
 * position's callbacks, in the order they came, as logged under the ADSuyiAd tag. Before each test
 * the server is reached, feed-1 is declared a FEED position, the SDK is initialised and an
 * activity with an empty root is set up. Listeners are dynamic proxies, so a test handles only the
 * callbacks it needs. Waiting mixes idling the main looper with short real sleeps, because loads
 * finish off the main thread and post back.
 */
package cn.zalretro.adsuyi

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.ad.AdServing
import backend.texts
import cn.zalretro.adsuyi.ad.ADSuyiBannerAd
import cn.zalretro.adsuyi.ad.ADSuyiFullScreenVodAd
import cn.zalretro.adsuyi.ad.ADSuyiInnerNoticeAd
import cn.zalretro.adsuyi.ad.ADSuyiInterstitialAd
import cn.zalretro.adsuyi.ad.ADSuyiNativeAd
import cn.zalretro.adsuyi.ad.ADSuyiRewardVodAd
import cn.zalretro.adsuyi.ad.ADSuyiSplashAd
import cn.zalretro.adsuyi.ad.data.ADSuyiFullScreenVodAdInfo
import cn.zalretro.adsuyi.ad.data.ADSuyiInnerNoticeAdInfo
import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeFeedAdInfo
import cn.zalretro.adsuyi.ad.data.ADSuyiRewardVodAdInfo
import cn.zalretro.adsuyi.ad.error.ADSuyiError
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener
import cn.zalretro.adsuyi.ad.listener.ADSuyiFullScreenVodAdListener
import cn.zalretro.adsuyi.ad.listener.ADSuyiInnerNoticeAdListener
import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener
import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener
import cn.zalretro.adsuyi.ad.widget.ADSuyiSplashAdContainer
import cn.zalretro.adsuyi.config.ADSuyiInitConfig
import java.lang.reflect.Proxy
import java.time.Duration
import com.cylara.video.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import zalverio.library.activity.AdmobileRewardVodActivity
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdmobileAdapterTest {

    private lateinit var activity: Activity
    private lateinit var root: FrameLayout

    @Before
    fun initAggregator() {
        // Evaluated only for its side effect: the ad server is reached before the SDK's init. The
        // value itself is unused.
        AdServing.server
        // Set before init, in the form id=TYPE. It declares feed-1 a FEED position.
        System.setProperty("app.adsuyi.positions", "feed-1=FEED")
        ADSuyiSdk.getInstance().init(RuntimeEnvironment.getApplication(), ADSuyiInitConfig.Builder().appId("suyi-app").build())
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        root = FrameLayout(activity)
        activity.setContentView(root)
    }

    /** The callbacks the aggregator passed on for this position, in order. */
    private fun events(posId: String) = ShadowLog.getLogsForTag("ADSuyiAd").map { it.msg }
        .filter { it.startsWith("$posId ") }.map { it.substringAfter(' ') }

    /**
     * idleFor moves the paused main looper's clock on by millis and runs whatever falls due.
     * Delays such as a splash timeout or a banner refresh therefore pass without real waiting.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Polls until event has been logged at least times times for the position, and fails with the
     * events seen so far after ten real seconds. Each round idles 100 ms of looper time and sleeps
     * 10 ms of real time so background loads can post back. For example, times = 2 on banner-1
     * waits for the onAdExpose of the refreshed ad.
     */
    private fun waitFor(posId: String, event: String, times: Int = 1) {
        // A wall-clock deadline, because idle(100) moves only the looper's virtual clock.
        val end = System.currentTimeMillis() + 10_000
        while (events(posId).count { it == event } < times) {
            assertTrue("$posId: no $event in ${events(posId)}", System.currentTimeMillis() < end)
            idle(100)
            Thread.sleep(10)
        }
    }

    /** A listener doing [action] on each callback (its name and arguments). */
    private inline fun <reified L> listener(crossinline action: (String, Array<Any?>) -> Unit = { _, _ -> }): L =
        Proxy.newProxyInstance(L::class.java.classLoader, arrayOf(L::class.java)) { _, method, args ->
            if (method.declaringClass != Any::class.java) action(method.name, args ?: emptyArray())
            // Each call answers null, as a void listener method expects. Methods declared on
            // Object are kept out of action by the check above.
            null
        } as L

    /**
     * Finds the leaf view showing text. Among the direct children it takes the first TextView with
     * exactly that text, or the first group whose texts contain it, and it recurses into a group
     * until a non-group is reached. If no child matches, first throws NoSuchElementException.
     */
    private fun ViewGroup.withText(text: String): View = (0 until childCount).map { getChildAt(it) }
        .first { (it as? TextView)?.text == text || (it is ViewGroup && text in texts(it)) }
        .let { if (it is ViewGroup) it.withText(text) else it }

    /** The reward player page the ad started: played to its end card, which is then closed. */
    private fun playRewardPage() {
        // The started intents are drained from the host activity until nextStartedActivity gives
        // null. The last one naming AdmobileRewardVodActivity is built and set up.
        val page = Robolectric.buildActivity(AdmobileRewardVodActivity::class.java,
            generateSequence { shadowOf(activity).nextStartedActivity }.last { it.component?.className == AdmobileRewardVodActivity::class.java.name }).setup()
        // Sixteen seconds of looper time let the page's timers run until endCard is set, so the
        // close button can be found in it.
        idle(16_000)
        page.get().endCard!!.findViewById<View>(R.id.admad_library_iv_close).performClick()
        // The page goes through pause, stop and destroy in order, then pending main-looper work
        // runs. Callbacks posted during teardown are therefore logged before the caller asserts
        // them.
        page.pause().stop().destroy()
        idle(0)
    }

    @Test
    fun eachAdTypeLoadsFromTheAdServerShowsAndReportsItsCallbacksInOrder() {
        var feed: ADSuyiNativeFeedAdInfo? = null
        ADSuyiNativeAd(activity).apply {
            // onAdReceive's first argument is a list of ad infos; the first is kept for the checks
            // and for registering a view.
            setListener(listener<ADSuyiNativeAdListener> { name, args -> if (name == "onAdReceive") feed = (args[0] as List<*>)[0] as ADSuyiNativeFeedAdInfo })
            loadAd("feed-1", 1)
        }
        waitFor("feed-1", "onAdReceive")
        assertEquals("本地生活优惠", feed!!.title)
        assertEquals(3, feed!!.imageUrlList.size)
        val feedView = FrameLayout(activity).also { root.addView(it) }
        feed!!.registerViewForInteraction(feedView)
        // Two clicks on the registered view are logged as two onAdClick entries, while onAdExpose
        // appears only once.
        repeat(2) { feedView.performClick() }
        assertEquals(listOf("onAdReceive", "onAdExpose", "onAdClick", "onAdClick"), events("feed-1"))

        val splash = ADSuyiSplashAdContainer(activity).also { root.addView(it) }
        ADSuyiSplashAd(activity, splash).apply { setListener(listener<ADSuyiSplashAdListener>()); loadAd("splash-1") }
        waitFor("splash-1", "onAdExpose")
        assertTrue("秋季新品发布会" in texts(splash))
        // After five seconds of looper time the splash logs onAdClose with no tap.
        idle(5_000)
        assertEquals(listOf("onAdReceive", "onAdExpose", "onAdClose"), events("splash-1"))

        val bannerBox = FrameLayout(activity).also { root.addView(it) }
        // With a 30 s refresh interval, idling 30 s makes a second load. onAdReceive and
        // onAdExpose therefore each appear twice before the click and the close.
        ADSuyiBannerAd(activity, bannerBox).apply { setListener(listener<ADSuyiBannerAdListener>()); setAutoRefreshInterval(30); loadAd("banner-1") }
        waitFor("banner-1", "onAdExpose")
        idle(30_000)
        waitFor("banner-1", "onAdExpose", 2)
        (bannerBox.withText("消消乐大作战").parent.parent as View).performClick()
        bannerBox.withText("×").performClick()
        assertEquals(listOf("onAdReceive", "onAdExpose", "onAdReceive", "onAdExpose", "onAdClick", "onAdClose"), events("banner-1"))

        // answerNext makes the server's next answer this 200 body. It carries no width or height,
        // only a title, an image, materialType 2 and button text, and the banner must still show
        // its button text.
        AdServing.server.answerNext(200, """{"title":"消消乐大作战","imageUrl":"${AdServing.server.url()}/media/banner.png","materialType":2,"button_text":"立即下载"}""")
        val sizelessBox = FrameLayout(activity).also { root.addView(it) }
        ADSuyiBannerAd(activity, sizelessBox).apply { setListener(listener<ADSuyiBannerAdListener>()); loadAd("banner-2") }
        waitFor("banner-2", "onAdExpose")
        assertTrue("立即下载" in texts(sizelessBox))

        // The number of dialogs already showing, so the check below is relative to it.
        val shown = ShadowDialog.getShownDialogs().count { it.isShowing }
        ADSuyiInterstitialAd(activity).apply {
            setListener(listener<ADSuyiInterstitialAdListener> { name, args ->
                if (name == "onAdReady") repeat(2) { (args[0] as ADSuyiInterstitialAdInfo).showInterstitial(activity) }
            })
            loadAd("interstitial-1")
        }
        waitFor("interstitial-1", "onAdExpose")
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().count { it.isShowing })
        // The card is the first child of the first child of the dialog's content. Its child 1
        // takes the click and its child 0 closes it, giving onAdClick and then onAdClose.
        val card = (ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        card.getChildAt(1).performClick()
        card.getChildAt(0).performClick()
        idle(0)
        assertEquals(listOf("onAdReceive", "onAdReady", "onAdExpose", "onAdClick", "onAdClose"), events("interstitial-1"))

        ADSuyiRewardVodAd(activity).apply {
            // Showing on onVideoCache starts AdmobileRewardVodActivity from the host activity,
            // which playRewardPage then drives.
            setListener(listener<ADSuyiRewardVodAdListener> { name, args -> if (name == "onVideoCache") (args[0] as ADSuyiRewardVodAdInfo).showRewardVod(activity) })
            loadAd("reward-1")
        }
        waitFor("reward-1", "onVideoCache")
        playRewardPage()
        assertEquals(listOf("onAdReceive", "onVideoCache", "onAdExpose", "onVideoComplete", "onReward", "onAdClose"), events("reward-1"))

        ADSuyiFullScreenVodAd(activity).apply {
            setListener(listener<ADSuyiFullScreenVodAdListener> { name, args -> if (name == "onVideoCache") (args[0] as ADSuyiFullScreenVodAdInfo).showFullScreenVod(activity) })
            loadAd("full-1")
        }
        waitFor("full-1", "onVideoCache")
        playRewardPage()
        // It uses the same player page as the reward ad, but no onReward is logged.
        assertEquals(listOf("onAdReceive", "onVideoCache", "onAdExpose", "onVideoComplete", "onAdClose"), events("full-1"))

        // Two notices are shown one after the other. notice-auto is clicked twice and left open;
        // notice-skip is closed by its ×. Because the loop ends with notice-skip, the latest
        // dialog at the close below is notice-skip's.
        for (posId in listOf("notice-auto", "notice-skip")) {
            ADSuyiInnerNoticeAd(activity).apply {
                setListener(listener<ADSuyiInnerNoticeAdListener> { name, args -> if (name == "onAdReady") (args[0] as ADSuyiInnerNoticeAdInfo).showInnerNoticeAd(activity) })
                loadAd(posId)
            }
            waitFor(posId, "onAdExpose")
            val notice = ShadowDialog.getLatestDialog()
            assertTrue("你有一张优惠券待领取" in texts(notice.window!!.decorView))
            if (posId == "notice-auto") repeat(2) { notice.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).performClick() }
        }
        ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).withText("×").performClick()
        // Five seconds of looper time pass after the skip. notice-auto, never closed by hand, also
        // logs onAdClose within that time.
        idle(5_000)
        assertEquals(listOf("onAdReceive", "onAdReady", "onAdExpose", "onAdSkip", "onAdClose"), events("notice-skip"))
        assertEquals(listOf("onAdReceive", "onAdReady", "onAdExpose", "onAdClick", "onAdClick", "onAdClose"), events("notice-auto"))
    }

    @Test
    fun aFailingAdServerGivesTheAdaptersErrorCode() {
        var error: ADSuyiError? = null
        // The next answer is a 500 with a text body. The adapter reports code -10002, and its
        // message ends with its own fixed text followed by that body.
        AdServing.server.answerNext(500, "服务繁忙")
        ADSuyiRewardVodAd(activity).apply {
            setListener(listener<ADSuyiRewardVodAdListener> { name, args -> if (name == "onAdFailed") error = args[0] as ADSuyiError })
            loadAd("reward-2")
        }
        waitFor("reward-2", "onAdFailed")
        assertEquals(-10002, error!!.code)
        assertTrue(error!!.error, error!!.error.endsWith("广告获取失败, 数据为空, 服务繁忙"))
    }
}
