/*
 * Re-sends requests that carry a retryNeed header until the HTTP status is 2xx and the JSON body's
 * status is "success". The last response is returned either way.
 */
package app.http

import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject

class RetryInterceptor : Interceptor {

    private var retryCount = 0

    private var maxRetries = 3

    private val successStatus = "success"

    private fun readStatus(response: Response?): String {
        val utf8 = Charset.forName("UTF-8")
        val responseBody = response?.body
        val source = responseBody?.source()
        // Buffers the whole body and reads a clone, so the caller can still consume the body
        // afterwards. A non-JSON body yields an empty status and counts as a failure.
        source?.request(java.lang.Long.MAX_VALUE)
        val buffer = source?.buffer()
        val contentType = responseBody?.contentType()
        val charset = contentType?.charset(utf8) ?: utf8
        return parseStatus(buffer?.clone()?.readString(charset))
    }

    private fun parseStatus(bodyString: String?): String {
        return try {
            JSONObject(bodyString).optString("status")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val retryNeed = request.header("retryNeed")
        var response = chain.proceed(request)
        if (retryNeed != null) {
            // each request gets its own retry budget
            retryCount = 0
            // Allows at most three retries: a request that fails every time is sent four times,
            // and the fourth response is returned. Each discarded response is closed first to free
            // its connection.
            while (!(response.isSuccessful) || (successStatus != readStatus(response))) {
                if (retryCount >= maxRetries) {
                    break
                }
                retryCount++
                response?.close()
                response = chain.proceed(request)
            }
        }
        return response
    }
}
