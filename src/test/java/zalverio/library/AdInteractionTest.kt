/*
 * Robolectric tests that drive ad items from AdServing's load through clicks and exposures, then
 * check what the ad screens show and what reached the local server. Each test opens host
 * activities through Screens, which closes them all after the test. A loaded AdItem is clicked on
 * a plain view, and the dialogs, started activities and status strip that follow are inspected.
 * The server's logs (tracking pings as request URIs, landing page reports as method plus address)
 * are read only after awaitUntil, because clicks, downloads and reports finish on other threads.
 */
package zalverio.library

import ad.model.AdItem
import ad.model.RewardVodAd
import android.content.BroadcastReceiver
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ad.AdServing.initSdk
import app.ad.AdServing.load
import app.ad.AdServing.server
import app.ads.download.DownloadManager
import app.ads.download.task.TaskInfo
import backend.Screens
import backend.awaitUntil
import com.cylara.video.R
import java.io.File
import java.net.URLEncoder
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import zalverio.library.activity.AdDetailActivity
import zalverio.library.activity.AdmobileAppPermissionsActivity
import zalverio.library.activity.AdmobileRewardVodActivity
import zalverio.library.activity.AdmobileWebViewActivity
import zalverio.library.receiver.PackageChangeReceiver
import zalverio.library.widget.DownloadConfirmDialog
import zalverio.library.widget.DownloadStatusView

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdInteractionTest {
    private val app = RuntimeEnvironment.getApplication()
    private val screens = Screens()

    @Before
    fun setUp() = initSdk()

    @After
    fun close() = screens.closeAll()

    /** A host screen showing one ad view. */
    private fun host(): Pair<FragmentActivity, View> {
        val host = screens.open(FragmentActivity::class.java)
        val view = View(host)
        host.setContentView(view, ViewGroup.LayoutParams(200, 100))
        ShadowLooper.idleMainLooper()
        return host to view
    }

    /**
     * Pings are request URIs, path plus query, so the prefix picks one event of one ad kind
     * whatever its query holds.
     */
    private fun pings(kind: String, event: String) = server.pings.filter { it.startsWith("/track/$kind/$event") }

    /**
     * First the action label (the ad status), then the state label.
     */
    private fun labels(strip: DownloadStatusView) =
        strip.findViewById<TextView>(R.id.admad_library_tv_ad_status).text.toString() to strip.findViewById<TextView>(R.id.admad_library_tv_status).text.toString()

    /** As the system does: the package broadcast to each receiver the manifest declares for it (Robolectric registers them by action only). */
    private fun systemSends(action: String) {
        val intent = Intent(action, Uri.parse("package:com.example.flow"))
        val receivers = app.packageManager.queryBroadcastReceivers(intent, 0)
        // Fails here if the manifest declares any receiver other than exactly
        // PackageChangeReceiver for this package intent.
        assertEquals(listOf(PackageChangeReceiver::class.java.name), receivers.map { it.activityInfo.name })
        // Each receiver is a fresh instance made with its no-argument constructor, given the
        // application as context.
        receivers.forEach { (Class.forName(it.activityInfo.name).getDeclaredConstructor().newInstance() as BroadcastReceiver).onReceive(app, intent) }
        // Lets work the receiver posted to the main thread run before the caller checks labels or
        // task status.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun landingPageConfirmDialogAndRewardEndCard() {
        val (host, view) = host()
        val ad = load("STARTUP") as AdItem
        ad.onClicked(view)
        awaitUntil { shadowOf(app).peekNextStartedActivity() != null }
        // The intent the click started is handed to a real AdDetailActivity, so its WebView can be
        // driven by hand.
        val page = Robolectric.buildActivity(AdDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val web = page.get().webView
        assertEquals(ad.url, shadowOf(web).lastLoadedUrl)
        val second = server.url() + "/media/startup-more.html"
        // Replays two page loads: the ad's own page, then a second one loaded through the WebView,
        // each pushed to history and reported as started and finished.
        for (url in listOf(ad.url, second)) {
            if (url == second) web.loadUrl(url)
            shadowOf(web).pushEntryToHistory(url)
            shadowOf(web).webViewClient.onPageStarted(web, url, null)
            shadowOf(web).webViewClient.onPageFinished(web, url)
        }
        // With two pages in history the first back steps the WebView back and keeps the page open;
        // the second back finishes it.
        page.get().onBackPressed()
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertFalse(page.get().isFinishing)
        page.get().onBackPressed()
        assertTrue(page.get().isFinishing)
        // Destroying the page sends the close report, which the next line waits for.
        page.pause().stop().destroy()
        awaitUntil { server.landings.any { "method=close" in it } }
        val channel = "channel=lumi-app-1" + ad.adId
        // The load report is a GET that carries the URL-encoded ad address and the channel
        // lumi-app-1 followed by adId.
        assertTrue(server.landings.any { it.startsWith("GET /ad/landpage/api.php?") && "method=load" in it && "url=" + URLEncoder.encode(ad.url, "UTF-8") in it && channel in it })
        // The close report names the second address, the last page shown, not the ad's own.
        assertTrue(server.landings.any { "method=close" in it && "url=" + URLEncoder.encode(second, "UTF-8") in it })

        val offer = load("BANNER") as AdItem
        offer.onClicked(view)
        // Clicking the banner opens the confirm dialog filled from the material's promotion block:
        // app name, version 2.3.0 and developer.
        val dialog = ShadowDialog.getLatestDialog() as DownloadConfirmDialog
        assertEquals(listOf("消消乐大作战", "版本号：2.3.0", "开发者：示例网络科技有限公司"),
            listOf(dialog.appNameView, dialog.appVersionView, dialog.appDeveloperView).map { it.text.toString() })
        dialog.appPermissionsView.performClick()
        assertEquals("存储、网络", screens.next(AdmobileAppPermissionsActivity::class.java).findViewById<TextView>(R.id.admad_app_permissions).text)
        dialog.appAgreementView.performClick()
        val privacy = screens.next(AdmobileWebViewActivity::class.java)
        assertEquals("隐私协议", privacy.findViewById<TextView>(R.id.admad_library_title).text)
        assertEquals(server.url() + "/media/banner-privacy.html", shadowOf(privacy.findViewById<android.webkit.WebView>(R.id.admobile_webView)).lastLoadedUrl)
        dialog.closeView.performClick()
        assertFalse(dialog.isShowing)
        // Closing the dialog without confirming leaves no download task for the offer's address
        // and package.
        assertNull(DownloadManager.getInstance().getTask(offer.url, offer.pkg))

        val vod = load("REWARD_VIDEO") as RewardVodAd
        AdmobileRewardVodActivity.start(host, vod)
        val player = screens.next(AdmobileRewardVodActivity::class.java)
        // Moves main-looper time one second past the ad's duration, 15 + 1 = 16 seconds for this
        // material; by then the end card must show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(vod.duration + 1L))
        val card = player.endCard!!
        assertTrue(card.isShowing)
        assertEquals(vod.endHtml, shadowOf(card.coverWebView).lastLoadDataWithBaseURL.data)
        assertNull(card.coverImageView)
        // The next ad request is answered with a 3-second material that has no end page, so the
        // end card falls back to the cover image.
        server.answerNext(200, """{"adMaterialType":1,"title":"看视频","imageUrl":"${server.url()}/media/vod-cover.png","videoUrl":"${server.url()}/media/vod.mp4","duration":3}""")
        val plain = load("REWARD_VIDEO") as RewardVodAd
        AdmobileRewardVodActivity.start(host, plain)
        val player2 = screens.next(AdmobileRewardVodActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertNull(player2.endCard!!.coverWebView)
        // The cover picture loads off the main thread, so this waits for its drawable rather than
        // checking at once.
        awaitUntil { player2.endCard!!.coverImageView.drawable != null }
    }

    @Test
    fun confirmingADownloadFetchesTheApkThenInstallsWithEachPingOnce() {
        val (host, view) = host()
        val ad = load("INFORMATION") as AdItem
        // Exposed twice here and clicked twice in all, yet the assertions further down expect each
        // event pinged exactly once.
        ad.onExposed(view)
        ad.onExposed(view)
        ad.onClicked(view)
        (ShadowDialog.getLatestDialog() as DownloadConfirmDialog).confirmButton.performClick()
        // The status strip is added as a direct child of the host's content view; single fails on
        // none or several.
        val strip = (host.findViewById<ViewGroup>(android.R.id.content)).let { c -> (0 until c.childCount).map { c.getChildAt(it) } }
            .filterIsInstance<DownloadStatusView>().single()
        val bar = strip.findViewById<ProgressBar>(R.id.admad_library_progress_bar)
        awaitUntil { labels(strip).second == "下载完成" }
        assertEquals("下载完成，点击安装", labels(strip).first)
        assertEquals(View.VISIBLE, bar.visibility)
        // Both the progress and the saved file are 64 * 1024, the size of every non-picture,
        // non-page file the server sends.
        assertEquals(64 * 1024, bar.progress)
        val task = DownloadManager.getInstance().getTask(ad.url, ad.pkg)
        assertEquals(64 * 1024L, File(app.getExternalFilesDir("Download"), task.fileName).length())
        // After the download completes, the installer is started as a VIEW of the package archive
        // type.
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)

        // Status 2 after the install broadcast and -2 after the removal one; the labels follow
        // each change.
        systemSends(Intent.ACTION_PACKAGE_ADDED)
        assertEquals(2, task.status)
        assertEquals("应用已安装，点击打开应用" to "应用已安装", labels(strip))
        systemSends(Intent.ACTION_PACKAGE_REMOVED)
        assertEquals(-2, task.status)
        assertEquals("点击开始下载" to "等待下载", labels(strip))

        ad.onClicked(view)
        awaitUntil { listOf("display", "click", "downloaded", "installed").all { pings("flow", it).isNotEmpty() } }
        // Gives late duplicate pings time to arrive, so the count-of-one check below catches them.
        Thread.sleep(300)
        // The click id that replaced __CLICK_ID__ in the report addresses is read back as the path
        // of the ad's download info.
        val clickId = DownloadManager.getInstance().getInfo(ad.adId).path
        for (event in listOf("display", "click", "downloaded", "installed")) assertEquals(event, 1, pings("flow", event).size)
        assertEquals("/track/flow/downloaded?cid=$clickId", pings("flow", "downloaded").single())
    }

    @Test
    fun macrosInTrackingUrlsAreReplaced() {
        // The click happens with no touch event, so the expected down point is the 200 x 100
        // view's centre, x 100 and y 50.
        val (_, view) = host()
        val ad = load("INNER_NOTICE") as AdItem
        val before = System.currentTimeMillis() / 1000
        ad.onClicked(view)
        awaitUntil { pings("notice", "click").isNotEmpty() }
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        val clickId = DownloadManager.getInstance().getInfo(ad.adId).path
        val ping = pings("notice", "click").single()
        // The server template is t=EVENT_TIME&x=…&y=…&up=[UP_SX, UP_SY]&cid=…; here up holds the
        // screen point as view location plus (100, 50), with brackets encoded and the space
        // dropped, so a view at (0, 0) gives up=%5b100,50%5d.
        assertEquals("/track/notice/click?t=T&x=100&y=50&up=%5b${at[0] + 100},${at[1] + 50}%5d&cid=$clickId", ping.replace(Regex("t=\\d+"), "t=T"))
        // EVENT_TIME becomes Unix seconds, within five seconds after the click.
        assertTrue(Regex("t=(\\d+)").find(ping)!!.groupValues[1].toLong() in before..before + 5)
    }

    @Test
    fun theStatusStripLabelsEachDownloadState() {
        val host = screens.open(FragmentActivity::class.java)
        val task = TaskInfo("ad-labels", "http://127.0.0.1:9/app.apk", "示例应用", "com.example.labels")
        DownloadManager.getInstance().putTask(task)
        val strip = DownloadStatusView(host, "ad-labels", task.adKey, null, "示例应用", "好玩", "com.example.labels", false)
        // Before any state change the state label shows the app name.
        assertEquals("示例应用", labels(strip).second)
        // Each step is an action paired with the expected (action label, state label); a click on
        // the action label while downloading pauses the download.
        val steps = listOf<Pair<() -> Unit, Pair<String, String>>>(
            { task.onStart() } to ("暂停下载" to "下载中..."),
            { strip.findViewById<View>(R.id.admad_library_tv_ad_status).performClick(); Unit } to ("点击开始下载" to "等待下载"),
            { task.onComplete() } to ("下载完成，点击安装" to "下载完成"),
            { task.onPackageInstalled("com.example.labels"); Unit } to ("应用已安装，点击打开应用" to "应用已安装"),
            { task.onOpened() } to ("应用已安装，点击打开应用" to "应用已安装"),
            { task.onPackageRemoved() } to ("点击开始下载" to "等待下载"),
            { task.onFailure() } to ("下载或安装失败了，点击重试" to "下载或安装失败了"))
        for ((step, expected) in steps) {
            step()
            // Label updates are posted to the main thread, so each step idles it before checking.
            ShadowLooper.idleMainLooper()
            assertEquals(expected, labels(strip))
        }
        // After the failure no task remains under the ad key.
        assertNull(DownloadManager.getInstance().getTask(task.adKey, null))
        strip.unregisterReceiver()
    }
}
