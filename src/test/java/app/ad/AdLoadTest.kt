/*
 * Robolectric tests for the ad SDK's loading against the local AdServer from AdServing, which
 * setUp initializes before each test. Each ad type must request its own server path and parse its
 * material into the right ad class. Failures must surface as messages: server errors, empty or
 * incomplete answers, unknown types and bad signatures. Further tests pin how the ssp and standby
 * flags and the SDK's versionCode pick the URL, and how AdMaterialParser's flags choose the ad
 * class.
 */
package app.ad

import ad.model.AdItem
import ad.model.RewardVodAd
import ad.model.VideoAd
import ad.model.VodAdBase
import app.ad.AdServing.SECRET
import app.ad.AdServing.initSdk
import app.ad.AdServing.load
import app.ad.AdServing.server
import app.ad.request.AdUrlBuilder
import app.ads.core.AdSdk
import app.device.AdMaterialParser
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdLoadTest {

    @Before
    fun setUp() = initSdk()

    @Test
    fun eachAdTypeLoadsItsMaterialFromTheAdServer() {
        // Maps each ad type to the path segment the server serves it under; REWARD_VIDEO and
        // FULL_SCREEN_VIDEO share vod.
        val kinds = mapOf("STARTUP" to "startup", "BANNER" to "banner", "INFORMATION" to "flow",
            "REWARD_VIDEO" to "vod", "FULL_SCREEN_VIDEO" to "vod", "INNER_NOTICE" to "notice")
        val titles = mapOf("startup" to "秋季新品发布会", "banner" to "消消乐大作战", "flow" to "本地生活优惠",
            "vod" to "三国志战略版", "notice" to "你有一张优惠券待领取")
        for ((type, kind) in kinds) {
            val ad = load(type) as AdItem
            assertEquals("/ad/$kind", server.requests.last().path)
            assertEquals(titles[kind], ad.title)
            // Flow ads carry three images and every other kind one. All image, click and display
            // URLs must point back at the local server under the kind's path.
            assertEquals(if (kind == "flow") 3 else 1, ad.images.size)
            assertTrue(ad.images.all { it.startsWith("${server.url()}/media/$kind") })
            assertTrue(ad.clickUrls.single().startsWith("${server.url()}/track/$kind/click?"))
            assertTrue(ad.displayReports.single().startsWith("${server.url()}/track/$kind/display?"))
            // Only the vod types come back as RewardVodAd.
            assertEquals(kind == "vod", ad is RewardVodAd)
        }
        assertEquals("com.example.flow", (load("INFORMATION") as AdItem).packageName)
    }

    @Test
    fun aServerErrorOrAnEmptyAnswerFailsAndAnUnknownTypeIsRefused() {
        // Each answerNext scripts only the next response. A 500 passes its body through as the
        // failure message, while an empty 200 and a 200 holding an empty object each fail with
        // their own message.
        server.answerNext(500, "服务繁忙")
        assertEquals("服务繁忙", load("BANNER"))
        server.answerNext(200, "")
        assertEquals("Lumiad广告数据为空", load("BANNER"))
        server.answerNext(200, "{}")
        assertEquals("无效的广告数据，需要的重要广告素材（标题、图片、落地页等）均为空", load("BANNER"))
        // An unknown type must fail before any request is sent, so the request count is unchanged.
        val asked = server.requests.size
        assertEquals("Lumiad广告类型有误", load("SPLASH"))
        assertEquals(asked, server.requests.size)
    }

    @Test
    fun theUrlFollowsTheFlagsAndTheSdkFlavour() {
        // With ssp true, STARTUP gets the SSP reward path. With both flags false, versionCode 1
        // selects the older shtml banner endpoint.
        assertEquals("https://sspapi.lumiad.example/ad/reward/startup", AdUrlBuilder.getUrl(true, false, "STARTUP"))
        AdSdk.getInstance().versionCode = 1
        assertEquals("http://ax.lumiad.example/public/getCommonBannerAd.shtml", AdUrlBuilder.getUrl(false, false, "BANNER"))
        AdSdk.getInstance().versionCode = 2
        // With versionCode 2 and standby set, the request goes to the server's /standby path.
        assertTrue(load("INFORMATION", standby = true) is AdItem)
        assertEquals("/standby/flow", server.requests.last().path)
        // DRAW_VIDEO has no URL, and loading it fails with the not-initialized message.
        assertEquals("", AdUrlBuilder.getUrl(false, false, "DRAW_VIDEO"))
        assertEquals("Lumiad未初始化或参数异常", load("DRAW_VIDEO"))
    }

    @Test
    fun requestsAreSignedWithTheAppsKey() {
        load("BANNER")
        val params = server.requests.last().params
        // The expected sign is the lowercase hex MD5 of the ts parameter followed by the secret;
        // "%02x" turns each digest byte into two hex digits.
        val md5 = MessageDigest.getInstance("MD5").digest((params["ts"] + SECRET).toByteArray()).joinToString("") { "%02x".format(it) }
        assertEquals(md5, params["sign"])
        assertEquals(listOf("lumi-app-1", "pos-BANNER", "unique-1"), listOf(params["appid"], params["posid"], params["uniqueid"]))
        // Re-initializing with a different key makes the signature wrong for the server, which
        // answers with its signature error message.
        initSdk(secret = "another-key")
        assertEquals("签名错误", load("BANNER"))
    }

    @Test
    fun aVideoMaterialParsesIntoItsVideoAd() {
        val json = """{"title":"t","imageUrl":"i.png","adMaterialType":1,"videoUrl":"v.mp4","duration":15,"videoSize":2048,
            "videoStartReport":["s"],"videoFinishReport":["f"],"skipTime":5,"videoEndHtml":"<p>end</p>","videoCloseReport":["c"]}"""
        // The asserted fields come partly from the JSON and partly from the trailing arguments.
        // For example, rewardCount 3 can only come from the sixth argument.
        val vod = AdMaterialParser.parseAdMaterial(json, true, true, false, true, 3, true) as RewardVodAd
        assertEquals(listOf("v.mp4", 15, 2048L, listOf("s"), listOf("f")), listOf(vod.videoUrl, vod.duration, vod.videoSize, vod.startReports, vod.finishReports))
        assertEquals(listOf("<p>end</p>", listOf("c"), 5, true, true, 1, 3), listOf(vod.endHtml, vod.closeReports, vod.playCount, vod.closeable, vod.muted, vod.orientation, vod.rewardCount))
        // The same video material becomes a VideoAd with other flags and the plain VodAdBase with
        // the first two flags false. Once adMaterialType is 0, it parses as an AdItem.
        assertTrue(AdMaterialParser.parseAdMaterial(json, true, false, true, false, 0, false) is VideoAd)
        assertEquals(VodAdBase::class.java, AdMaterialParser.parseAdMaterial(json, false, false, false, false, 0, false)!!.javaClass)
        assertEquals(AdItem::class.java, AdMaterialParser.parseAdMaterial(json.replace("\"adMaterialType\":1", "\"adMaterialType\":0"), true, false, false, false, 0, false)!!.javaClass)
    }
}
