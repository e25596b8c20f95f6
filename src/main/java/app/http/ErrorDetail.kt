package app.http

import com.google.gson.annotations.SerializedName

/**
 * ErrorDetail
 */
data class ErrorDetail(
    //错误码
    @SerializedName("code")
    var code: String?,
    //错误信息
    @SerializedName("msg")
    var info: String?
)
