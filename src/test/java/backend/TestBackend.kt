package backend

import android.os.Looper
import android.util.Base64
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.ads.TtAdHelper
import app.api.UserApi
import app.http.RetrofitProvider
import app.http.HttpBaseModel
import app.http.PostJsonBodyBuilder
import app.lib.util.crypto.SignUtils
import com.google.gson.Gson
import com.pridador.baselib.util.Preference
import com.pridador.video.config.Constant
import com.pridador.video.bean.UserInfo
import com.pridador.video.ui.main.activity.MainActivity
import com.pridador.video.ui.main.fragment.IndexFragment
import com.qq.e.comm.managers.GDTAdSdk
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The backend stand-in, started once per test JVM on loopback, with the app pointed at it. */
object TestBackend {
    val server: BackendServer by lazy {
        BackendServer().start().also {
            System.setProperty("app.http.baseUrl", it.url())
            System.setProperty("app.http.wxapiUrl", it.url())
        }
    }

    /** Signs in by phone through the app's own API, as the login screen does; returns the token. */
    fun login(phone: String): String = loginInfo(phone).token

    /** Signs in and stores the session as the login screen does. */
    fun signIn(phone: String): UserInfo {
        val user = loginInfo(phone)
        var token by Preference("userToken", "", "userInfo")
        var phoneNumber by Preference("userPhoneNumber", "", "userInfo")
        var auid by Preference("userAuid", -1L, "userInfo")
        var info by Preference("userInfo", "", "userInfo")
        token = user.token
        phoneNumber = user.phoneNumber
        auid = user.auid ?: -1
        info = Gson().toJson(user)
        return user
    }

    private fun loginInfo(phone: String): UserInfo {
        server
        val api = RetrofitProvider.create(UserApi::class.java)
        fun send(text: String, call: (String, RequestBody) -> Observable<out HttpBaseModel<*>>): Any? {
            val major = hashMapOf("type" to 0, "signature" to SignUtils.sign(text.replace('_', '#')))
            val uuid = Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP)
            return call(uuid, PostJsonBodyBuilder().addParam("major", major).toRequestBody()).blockingFirst().data
        }
        send("test_${phone}_0_test", api::sendSmsCode)
        val code = server.smsCodeFor(phone)
        return send("test_${phone}_${code}_0_test", api::loginByPhone) as UserInfo
    }

    /** Records coins and cash the account earned, as the server's tasks and exchanges do. */
    fun earn(user: UserInfo, coins: Long = 0, cash: Double = 0.0) {
        val wallet = server.walletOf(user.token)
        synchronized(server) {
            if (coins != 0L) wallet.addCoins(coins, if (coins > 0) "看视频奖励" else "兑换")
            if (cash != 0.0) wallet.addCash(cash, "金币兑换")
        }
    }

    /** Runs block while the server refuses path, as a server in trouble would. */
    fun <T> refusing(path: String, block: () -> T): T =
        answering(path, { throw BackendServer.Failure("100500", "服务繁忙") }, block)

    /** Runs block while the server answers path with what answer gives. */
    fun <T> answering(path: String, answer: () -> Any?, block: () -> T): T {
        val endpoint = server.endpoint(path) { answer() }
        try {
            return block()
        } finally {
            server.endpoint(path, endpoint)
        }
    }
}

/**
 * Clears what the app stored, as a fresh install has it. Robolectric starts each test with a new
 * Application, but the app's context holder keeps the first one, whose files outlive its test.
 */
fun clearAppData() {
    Preference<Any>("userInfo").delete()
    Preference<Any>("msBasePreference").delete()
}

/**
 * The privacy consent given and Pangle's SDK started, as the app does after consent, GDT's too when
 * asked; the SDKs left unstarted fail their loads.
 */
fun consentWithPangleStarted(gdt: Boolean = false) {
    var isAgreePrivacy by Preference("isAgreePrivacy", false)
    isAgreePrivacy = true
    val app = RuntimeEnvironment.getApplication()
    TtAdHelper.helper.init(app, object : TtAdHelper.FinishCallback {
        override fun onFinish() {}
    })
    if (gdt) GDTAdSdk.init(app, Constant.GDTSDKID.APPID.id)
}

/** Starts the app again as a launch after the privacy consent of an earlier one. */
fun relaunchAfterConsent() {
    var isAgreePrivacy by Preference("isAgreePrivacy", false)
    isAgreePrivacy = true
    RuntimeEnvironment.getApplication().onCreate()
}

/** Runs the main looper until the condition holds. */
fun awaitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** The home tab's top-tab page of type [T], once it is resumed. */
inline fun <reified T : Fragment> resumedHomePage(main: MainActivity): T {
    val home = main.supportFragmentManager.fragments.filterIsInstance<IndexFragment>().single()
    lateinit var page: T
    awaitUntil { home.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isResumed }?.also { page = it } != null }
    return page
}

/** Waits, running the main looper, until the LiveData holds a value. */
fun <T> LiveData<T>.await(): T {
    awaitUntil { value != null }
    return value!!
}
