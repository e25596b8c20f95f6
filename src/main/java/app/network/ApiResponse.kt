package app.network

import org.json.JSONException
import org.json.JSONObject

class ApiResponse<T : BaseData> {
    var code: Int = 0
    var message: String = ""
    var data: T? = null

    class ResponseFactory {
        fun <T : BaseData> failure(): ApiResponse<T> {
            val t = ApiResponse<T>()
            t.data = null
            // -1 marks a request that produced no response body.
            t.code = -1
            t.message = "request failed!"
            return t
        }

        @Throws(JSONException::class)
        fun <T : BaseData> parse(string: String, clazz: Class<T>): ApiResponse<T> {
            var t: ApiResponse<T>? = null

            // Absent fields fall back to defaults: code becomes 0 and message becomes an empty
            // string, so a body without "code" reads as success.
            val obj = JSONObject(string)
            t = ApiResponse()
            t.code = obj.optInt("code")
            t.message = obj.optString("message")
            t.data = BaseData.parser.parse<T>(obj.optJSONObject("data"), clazz!!)
            return t
        }
    }

    companion object {

        val factory = ResponseFactory()
    }
}
