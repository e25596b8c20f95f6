/*
 * Generic response envelope holding a status, a typed data payload, and optional proxy and error
 * details.
 */
package app.http

import com.google.gson.annotations.SerializedName

data class HttpBaseModel<T>(
    @SerializedName("status")
    var status: String?,
    @SerializedName("data")
    var data: T?,
    @SerializedName("proxyError")
    var proxyError: ProxyError?,
    @SerializedName("errorDetail")
    var errorDetail: ErrorDetail?
)
