/*
 * Turns a server ErrorDetail into an exception whose message comes from responseMessage, with a
 * fixed fallback text whenever no message text arrives.
 */
package app.http

import android.text.TextUtils

/**
 * HException
 */
class HException : java.lang.Exception {

    var code = 0

    //网络状态
    var networkState = true

    //http结果码
    var httpCode = 200

    var responseMessage = ""
    override val message: String?
        get() = responseMessage

    constructor() : super()

    constructor(errorDetail: ErrorDetail?) : super() {
        responseMessage = ""
        if (errorDetail != null) {
            // A missing code becomes -1, while a present one is parsed as an integer.
            code = if (errorDetail.code != null) {
                errorDetail.code?.toInt() ?: -1
            } else {
                -1
            }
            responseMessage = errorDetail.info ?: ""
        }
        if (TextUtils.isEmpty(responseMessage)) {
            responseMessage = "当前网络不稳定,请稍后重试"
        }
    }
}
