package app.ad

import ad.model.AdItem
import adserver.AdServer
import app.ad.loader.listener.AdLoadListener
import app.ads.core.AdSdk
import app.ads.image.ImageLoader
import com.bumptech.glide.Glide
import app.dex.switches.SwitchConfig
import backend.awaitUntil
import org.robolectric.RuntimeEnvironment

/** The ad server stand-in, started once per test JVM, with ApiUrls pointed at it; the host's init of the ad SDK. */
object AdServing {
    const val APP_ID = "lumi-app-1"
    const val SECRET = "k3y-of-lumi-app-1"

    val server: AdServer by lazy {
        AdServer(APP_ID, SECRET).start().also {
            System.setProperty("app.ad.serverUrl", it.url())
            System.setProperty("app.adsuyi.admobile.appId", APP_ID)
            System.setProperty("app.adsuyi.admobile.key", SECRET)
        }
    }

    /** The host's image loader, on Glide. */
    val glide = ImageLoader { context, url, view -> Glide.with(context).load(url).into(view) }

    fun initSdk(switches: SwitchConfig = SwitchConfig(false, false), secret: String = SECRET) {
        server
        AdSdk.getInstance().init(RuntimeEnvironment.getApplication(), APP_ID, secret, switches, glide)
    }

    /** Loads an ad as the host's loaders do; gives the ad, or the failure's message. */
    fun load(type: String, ssp: Boolean = false, standby: Boolean = false): Any {
        var result: Any? = null
        AdLoaderFactory.getInstance().createLoader().load(ssp, standby, type, "pos-$type", "unique-1", object : AdLoadListener {
            override fun onSuccess(ad: AdItem) { result = ad }
            override fun onFailed(message: String?) { result = message }
        })
        awaitUntil { result != null }
        return result!!
    }
}
