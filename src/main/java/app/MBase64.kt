/*
 * Converts between bytes and Base64 text through Android's Base64, encoding with NO_WRAP so the
 * output has no line breaks.
 */
package app

import android.util.Base64

/**
 * Base64 without line breaks.
 */
object MBase64 {
    fun decode(text: String): ByteArray = Base64.decode(text, Base64.NO_WRAP)

    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
