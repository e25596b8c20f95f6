/*
 * Fluent builder where addParam calls fill a lazily created map and toRequestBody serialises it
 * through toJsonString into a JSON body.
 */
package app.http

import com.google.gson.Gson
import okhttp3.RequestBody

/**
 * PostJsonBodyBuilder
 */
class PostJsonBodyBuilder {
    @JvmField val mapLazy = lazy {
        HashMap<String, Any>()
    }
    val map by mapLazy

    @JvmField val gsonLazy = lazy { Gson() }
    val gson by gsonLazy

    fun addParam(key: String, value: Any): PostJsonBodyBuilder {
        // A repeated key replaces the earlier value.
        map[key] = value
        return this
    }

    fun toJsonString(): String {
        return gson.toJson(map)
    }

    fun toRequestBody(): RequestBody {
        return JsonRequestBody.create(toJsonString())
    }
}
