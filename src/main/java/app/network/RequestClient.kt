/*
 * Sends requests to the two endpoints from UriConfig and turns their replies into ApiResponse
 * objects. Both methods follow one pattern: build headers, call HttpUtils.request inside a
 * catch-all, then parse a non-empty body with the response factory. A network error therefore ends
 * as a -1 failure reply, while a body that is not valid JSON returns null.
 */
package app.network

import app.config.UriConfig
import com.bytedance.applog.AppLog
import com.bytedance.bdtracker.i_2
import java.net.URLEncoder
import org.json.JSONException

class RequestClient(uriConfig: UriConfig) : RequestService {

    private val config: UriConfig = uriConfig

    override fun postEvents(params: RequestParams, aid: String): ApiResponse<i_2>? {
        val headers = HashMap<String, String>()
        headers.put("Accept", "application/json")
        // The global encrypt-and-compress switch picks between a gzip-encoded octet-stream upload
        // and plain JSON.
        if (AppLog.getEncryptAndCompress()) {
            headers["Content-Type"] = "application/octet-stream;tt-data=a"
            headers["Content-Encoding"] = "gzip"
        } else {
            headers["Content-Type"] = "application/json; encoding=utf-8"
        }
        val json = params.toJson()
        var resp: String? = null
        try {
            // The aid goes in the query string, and the JSON body is passed through
            // Compression.compress before sending.
            resp = HttpUtils.request(
                1,
                this.config.getEventsUrl() + "?aid=" + aid,
                headers,
                Compression.compress(json!!.toString()),
                2000
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (resp != null && !resp.isEmpty()) {
            try {
                return ApiResponse.factory.parse<i_2>(resp, i_2::class.java)
            } catch (e: JSONException) {
                e.printStackTrace()
                return null
            }

        } else {
            return ApiResponse.factory.failure<i_2>()
        }
    }

    override fun fetchToken(token: String, aid: String, bdDid: String): ApiResponse<TokenData>? {
        val headers = HashMap<String, String>()
        headers["Accept"] = "application/json"
        // Unlike postEvents, the content type here stays octet-stream either way; only the gzip
        // encoding header follows the switch.
        headers["Content-Type"] = "application/octet-stream;tt-data=a"
        if (AppLog.getEncryptAndCompress()) {
            headers["Content-Encoding"] = "gzip"
        }

        // Each query value is URL-encoded as UTF-8, so a token containing & or = stays one
        // parameter.
        var url:String?
        url = this.config.getTokenUrl() + "?token=" + URLEncoder.encode(token, "UTF-8") +
                "&aid=" + URLEncoder.encode(aid, "UTF-8") + "&bd_did=" + URLEncoder.encode(bdDid, "UTF-8")

        var resp: String? = null

        try {
            resp = HttpUtils.request(0, url, headers, null, 1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return if (resp != null && !resp.isEmpty()) {
            try {
                ApiResponse.factory.parse<TokenData>(resp, TokenData::class.java)
            } catch (e: JSONException) {
                e.printStackTrace()
                null
            }

        } else {
            ApiResponse.factory.failure<TokenData>()
        }
    }
}
