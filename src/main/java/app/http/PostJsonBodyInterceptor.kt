/*
 * Rewrites outgoing POST requests that carry a JsonRequestBody and lack the ms_haotu header by
 * adding a "basic" object of client fields to the JSON. The identity headers ms_uuid, uToken and
 * basic_uid are stripped from the request and moved into that object. When task_sign is present, a
 * timestamp and an RSA-encrypted sign are added, and the signed text depends on the URL and on
 * fields read from the body's "major" object. The body is rebuilt with the shared gson instance,
 * and any other request proceeds unchanged.
 */
package app.http

import android.annotation.SuppressLint
import android.provider.Settings
import app.MBase64
import app.channel.ChannelReader
import app.context.AppContextHolder
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.HashMap
import javax.crypto.Cipher
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class PostJsonBodyInterceptor : Interceptor {
    val postMethod = "POST"

    /**
     * Read once from the package manager on first use, then reused for every request.
     */
    val appVersion: String by lazy {
        val context = AppContextHolder.getInstance().application
        val packageName = context.packageName
        val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
        val versionName = packageInfo.versionName
        versionName
    }

    /**
     * Falls back to "develop" when the channel reader returns null or an empty string.
     */
    val channelName: String by lazy {
        ChannelReader.readChannel(AppContextHolder.getInstance().application).takeUnless { it.isNullOrEmpty() }
            ?: "develop"
    }

    /**
     * Registers HashMapDeserializer for HashMap<String, Any>. BodyMapToken declares that same
     * type, so parsed body values stay as raw JsonElement objects.
     */
    val gson by lazy {
        GsonBuilder()
            .registerTypeAdapter(StringObjectMapToken().type, HashMapDeserializer)
            .create()
    }


    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequestBuilder = request.newBuilder()
        // Non-POST requests, other body types, and requests marked with ms_haotu skip all
        // rewriting.
        if (request.method == postMethod && request.header("ms_haotu") == null) {
            val requestBody = request.body
            if (requestBody is JsonRequestBody) {
                val postTop = HashMap<String, Any>()
                postTop["platform"] = "ipad"
                postTop["os"] = "android"
                postTop["productId"] = 1001
                postTop["version"] = appVersion
                postTop["channelId"] = channelName

                val uuid = request.header("ms_uuid")
                if (uuid != null) {
                    newRequestBuilder.removeHeader("ms_uuid")
                    postTop["uuid"] = uuid
                }
                // The uToken header is removed even when it is empty, but only a non-empty value
                // is copied into the body.
                val uToken = request.header("uToken")
                if (uToken != null) {
                    newRequestBuilder.removeHeader("uToken")
                    if (uToken.isNotEmpty()) {
                        postTop["uToken"] = uToken
                    }
                }
                val uid = request.header("basic_uid")
                if (uid != null) {
                    newRequestBuilder.removeHeader("basic_uid")
                    postTop["uid"] = uid
                }
                val jsonBodyString = requestBody.json
                // A JSON "null" body gives null from fromJson, and the fallback turns it into an
                // empty map.
                val postBody: HashMap<String, Any> =
                    gson.fromJson(jsonBodyString, BodyMapToken().type) ?: HashMap()

                // Without task_sign, neither ts nor sign is added.
                if (request.header("task_sign") != null) {
                    newRequestBuilder.removeHeader("task_sign")
                    val nowTime = System.currentTimeMillis()
                    postTop.put("ts", nowTime)
                    // The first matching URL wins. For example, with ts 1000 this branch encrypts
                    // md5 of "1000".
                    if (request.url.toString().contains("bit/uc/adddailywelfare")) {
                        postTop.put("sign", encryptWithRsa(NetworkUtils.md5(nowTime.toString())))
                    } else if (request.url.toString().contains("bit/uc/addinspirecoin")) {
                        // If the body has no "major", toString yields "null" and fromJson returns
                        // null, so the map is empty. The signed text then reads "1000&null".
                        val major: HashMap<String, Any> =
                            gson.fromJson(postBody["major"].toString(), InspireCoinMajorToken().type) ?: HashMap()
                        postTop.put(
                            "sign",
                            encryptWithRsa(NetworkUtils.md5("$nowTime&${major["type"]}"))
                        ) //时间戳&type md5 公钥加密
                    } else if (request.url.toString().contains("bit/uc/addvoiceinspirecoin")) {
                        // Signs the timestamp together with type, icpm and period, joined by "&"
                        // in that order.
                        val major: HashMap<String, Any> =
                            gson.fromJson(
                                postBody["major"].toString(),
                                VoiceInspireCoinMajorToken().type
                            ) ?: HashMap()
                        postTop.put(
                            "sign",
                            encryptWithRsa(NetworkUtils.md5("$nowTime&${major["type"]}&${major["icpm"]}&${major["period"]}"))
                        ) //时间戳&type&icpm&period md5 公钥加密
                    } else if (request.url.toString().contains("bit/uc/aftermealcoin")) {
                        // This endpoint uses "#" as the separator, not "&".
                        val major: HashMap<String, Any> =
                            gson.fromJson(postBody["major"].toString(), AfterMealCoinMajorToken().type) ?: HashMap()
                        postTop.put(
                            "sign",
                            encryptWithRsa(NetworkUtils.md5("$nowTime#${major["type"]}"))
                        ) // 时间戳#type  md5 公钥加密
                    } else {
                        // Other signed URLs encrypt the bare timestamp without hashing it.
                        postTop.put("sign", encryptWithRsa(nowTime.toString()))
                    }
                }

                // 上报设备标识
                if (request.url.toString().contains("/bit/uc/loginbyphone") ||
                    request.url.toString().contains("/bit/uc/adddailywelfare") ||
                    request.url.toString().contains("/bit/uc/signin") ||
                    request.url.toString().contains("/bit/uc/receivenewpeopletask") ||
                    request.url.toString().contains("/bit/uc/cashout") ||
                    request.url.toString().contains("/bit/uc/addinspirecoin") ||
                    request.url.toString().contains("bit/uc/addvoiceinspirecoin") ||
                    request.url.toString().contains("/bit/uc/autosigninspirecoin") ||
                    request.url.toString().contains("/bit/uc/aftermealcoin") ||
                    request.url.toString().contains("/bit/adget") ||
                    request.url.toString().contains("/bit/adshow") ||
                    request.url.toString().contains("/bit/adfinish") ||
                    request.url.toString().contains("/bit/adclick") ||
                    request.url.toString().contains("/bit/monitor")
                ) {
                    // deviceId is copied into basic only when major contains that key.
                    val major: HashMap<String, Any> =
                        gson.fromJson(postBody["major"].toString(), DeviceIdMajorToken().type) ?: HashMap()
                    if (major.containsKey("deviceId")) {
                        postTop["deviceId"] = major["deviceId"]!!
                    }
                }
                if (request.url.toString().contains("/bit/user/report") ||
                    request.url.toString().contains("/bit/monitor")
                ) {
                    postTop["androidId"] = getAndroidId()
                }

                // Replaces any "basic" key the caller already put in the body.
                postBody.putAll(mapOf("basic" to postTop))

                // The new body is set on the builder that already had the identity headers
                // removed, so both changes go out together.
                newRequestBuilder.post(
                    gson.toJson(postBody).toRequestBody("application/json;charset=utf-8".toMediaType())
                )
            }
        }
        // When no rewrite applied, the builder still matches the original request.
        return chain.proceed(newRequestBuilder.build())
    }

    /**
     * Base64 text that encryptWithRsa parses as an X.509-encoded RSA public key.
     */
    val publicKey =
        "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAL3Wg/zb8F+jcM6GwM1d9LkUhq4ly4dw/q0sQXgwGF80mND47ADxCvmoDNrpI1k7zx8N1VXO0GpvxWOjBXfVhb8CAwEAAQ=="

    /**
     * 使用RSA公钥加密
     */
    fun encryptWithRsa(timestamp: String): String {
        //将公钥字符串转换为PublicKey对象
        val publicKeyBytes: ByteArray = MBase64.decode(publicKey)
        // The key and cipher are rebuilt on each call, once for every signed request.
        val x509KeySpec = X509EncodedKeySpec(publicKeyBytes)
        val keyFactory: KeyFactory = KeyFactory.getInstance("RSA")
        val publicKeyObj: PublicKey = keyFactory.generatePublic(x509KeySpec)
        // 使用公钥进行加密
        val cipher: Cipher = Cipher.getInstance("RSA/None/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKeyObj)
        // The parameter receives both raw timestamps and md5 results, encoded with the platform
        // default charset.
        val encryptedBytes: ByteArray = cipher.doFinal(timestamp.toByteArray())
        // 返回Base64编码后的密文
        return MBase64.encode(encryptedBytes)
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(): String {
        val androidId = Settings.Secure.getString(
            AppContextHolder.getInstance().application.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        // Returns an empty string rather than null, so the androidId body field is always a
        // string.
        if (androidId.isNullOrEmpty()) return ""
        return androidId
    }

    /**
     * Used only as the registration type for HashMapDeserializer.
     */
    class StringObjectMapToken : TypeToken<HashMap<String, Any>>()

    class BodyMapToken : TypeToken<HashMap<String, Any>>()

    /**
     * These major tokens all declare the same map type.
     */
    class DeviceIdMajorToken : TypeToken<HashMap<String, Any?>>()

    class InspireCoinMajorToken : TypeToken<HashMap<String, Any?>>()

    class VoiceInspireCoinMajorToken : TypeToken<HashMap<String, Any?>>()

    class AfterMealCoinMajorToken : TypeToken<HashMap<String, Any?>>()

    /**
     * Keeps each member as its raw JsonElement without converting it to strings or numbers. A
     * non-object input makes asJsonObject throw.
     */
    object HashMapDeserializer : JsonDeserializer<HashMap<String, Any>> {
        override fun deserialize(
            json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?
        ): HashMap<String, Any> {
            val map = HashMap<String, Any>()
            val jsonObject = json.asJsonObject
            for (key in jsonObject.keySet()) {
                map[key] = jsonObject[key]
            }
            return map
        }
    }
}
