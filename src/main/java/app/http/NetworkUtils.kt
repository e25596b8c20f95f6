/*
 * Helpers for checking connectivity and for hex-encoding MD5 digests of strings.
 */
package app.http

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import app.context.AppContextHolder
import java.security.MessageDigest

object NetworkUtils {
    /**
     * Uses the application context from AppContextHolder. Any exception, a missing
     * ConnectivityManager or no active network yields false.
     */
    fun isNetworkAvailable(): Boolean {
        val context = AppContextHolder.getInstance().context
        try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            // On API 23 and later the network must be both validated and internet-capable; older
            // versions fall back to the deprecated NetworkInfo checks.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = connectivityManager?.activeNetwork ?: return false
                val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) && capabilities.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_INTERNET
                )
            } else {
                val activeNetwork = connectivityManager?.activeNetworkInfo ?: return false
                activeNetwork.isAvailable && activeNetwork.isConnected
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Hashes the UTF-8 bytes, so the result is always 16 bytes, or 32 lowercase hex characters.
     */
    fun md5(str: String): String {
        val md = MessageDigest.getInstance("MD5")
        val bytes = str.toByteArray(Charsets.UTF_8)
        val result = md.digest(bytes)
        println("result" + result.size)
        return toHex(result)
    }


    fun toHex(byteArray: ByteArray): String {
        val builder = StringBuilder()
        for (b in byteArray) {
            // Masking removes sign extension: byte -1 becomes 255, giving "ff", and byte 10 gives
            // "a", which is padded below to "0a" so each byte takes two characters.
            val value = b.toInt() and 0xFF
            val str = Integer.toHexString(value)
            if (str.length == 1) {
                builder.append("0").append(str)
            } else {
                builder.append(str)
            }
        }
        return builder.toString()
    }
}
