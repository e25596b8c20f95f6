/*
 * The signature is the result of Md5Utils.md5 on the given string, with nothing added before or
 * after.
 */
package app.lib.util.crypto

import app.util.Md5Utils

/**
 * 请求签名：对签名串取 MD5（服务端对同一串做同样计算来校验）
 */
object SignUtils {
    fun sign(text: String): String = Md5Utils.md5(text)
}
