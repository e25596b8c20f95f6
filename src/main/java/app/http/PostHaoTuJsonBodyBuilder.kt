/*
 * Serialises a caller-built map to JSON with a lazily created Gson and wraps the text as a request
 * body.
 */
package app.http

import com.google.gson.Gson
import okhttp3.RequestBody

/**
 * PostHaoTuJsonBodyBuilder
 */
class PostHaoTuJsonBodyBuilder {
    @JvmField val gsonLazy = lazy { Gson() }
    val gson by gsonLazy


    fun toRequestBody(value: HashMap<String, Any>): RequestBody {
        return JsonRequestBody.create(gson.toJson(value))
    }
}
