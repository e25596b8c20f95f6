/*
 * Request body that sends a string as UTF-8 JSON; instances come only from create.
 */
package app.http

import java.nio.charset.Charset
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

class JsonRequestBody : RequestBody {

    private val mediaType: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()

    private val charset: Charset = Charset.forName("UTF-8")

    var json: String? = null
        private set

    private constructor(json: String) {
        this.json = json
    }

    override fun contentType(): MediaType? {
        return mediaType
    }

    /**
     * contentLength() is not overridden, so the length is unknown (-1) and OkHttp sends the body
     * chunked. json is never null here, because the only constructor sets it.
     */
    override fun writeTo(sink: BufferedSink) {
        val array = json!!.toByteArray(charset)
        sink.write(array, 0, array.size)
    }

    companion object {
        fun create(content: String): RequestBody {
            return JsonRequestBody(content)
        }
    }
}
