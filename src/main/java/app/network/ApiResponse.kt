/*
 * Wraps a server reply as a status code, message and typed payload. The nested factory either
 * parses a JSON string, passing the data object to BaseData's parser for the requested class, or
 * builds a fixed failure reply with code -1 and no data.
 */
package app.network

import org.json.JSONException
import org.json.JSONObject

class ApiResponse<T : BaseData> {
    var code: Int = 0
    var message: String = ""
    var data: T? = null

    class ResponseFactory {
        fun <T : BaseData> failure(): ApiResponse<T> {
            val response = ApiResponse<T>()
            response.data = null
            response.code = -1
            response.message = "request failed!"
            return response
        }

        @Throws(JSONException::class)
        fun <T : BaseData> parse(string: String, clazz: Class<T>): ApiResponse<T> {
            var response: ApiResponse<T>? = null

            val obj = JSONObject(string)
            response = ApiResponse()
            response.code = obj.optInt("code")
            response.message = obj.optString("message")
            // When the data key is missing, optJSONObject yields null before the parser sees it.
            response.data = BaseData.parser.parse<T>(obj.optJSONObject("data"), clazz)
            return response
        }
    }

    companion object {

        val factory = ResponseFactory()
    }
}
