/*
 * Inspects every response for a session error and clears the stored user info, then passes the
 * response on unchanged. With status "fail", code 100007 also exits the process, while 100005 or
 * 100006 only clear the data.
 */
package app.http

import android.content.Context
import app.context.AppContextHolder
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject

class SessionExpiryInterceptor : Interceptor {

    private val failStatus = "fail"

    private fun logout() {
        val sharedPreferences = AppContextHolder.getInstance().application
            .getSharedPreferences("userInfo", Context.MODE_PRIVATE)
        // commit() writes synchronously, so the cleared preferences reach storage before
        // System.exit stops the process.
        sharedPreferences.edit().clear().commit()
    }

    private fun readBody(response: Response?): String? {
        val utf8 = Charset.forName("UTF-8")
        val responseBody = response?.body
        val source = responseBody?.source()
        // Reads a clone of the buffered body, leaving the original unread for Retrofit's
        // converter.
        source?.request(java.lang.Long.MAX_VALUE)
        val buffer = source?.buffer()
        val contentType = responseBody?.contentType()
        val charset = contentType?.charset(utf8) ?: utf8
        return buffer?.clone()?.readString(charset)
    }

    private fun parseStatus(bodyString: String?): String {
        return try {
            JSONObject(bodyString).optString("status")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Returns the code inside errorDetail, or an empty string when the body is not JSON or has no
     * errorDetail.
     */
    private fun parseErrorCode(bodyString: String?): String {
        try {
            val obj = JSONObject(bodyString).optJSONObject("errorDetail")
            return if (obj != null) obj.optString("code") else ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response: Response = chain.proceed(chain.request())
        val bodyString = readBody(response)
        val status = parseStatus(bodyString)
        val errorCode = parseErrorCode(bodyString)
        // Both branches need status "fail"; a matching code under any other status is ignored.
        if (failStatus == status && ("100007" == errorCode)) {
            logout()
            System.exit(0)
        } else if (failStatus == status && ("100005" == errorCode || "100006" == errorCode)) {
            logout()
        }
        return response
    }
}
