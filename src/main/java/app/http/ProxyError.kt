/*
 * Gson model of a proxy error with a string code and info.
 */
package app.http

import com.google.gson.annotations.SerializedName

data class ProxyError(
    // 错误码
    @field:SerializedName("code")
    var code: String,
    // 错误消息
    @field:SerializedName("info")
    var info: String
)
