/*
 * Callback a strategy uses to report a loaded bitmap or a failure message.
 */
package ralrora.engine.listener

import android.graphics.Bitmap

interface LoadCallback {
    fun onSuccess(bitmap: Bitmap?)
    fun onFailure(message: String?)
}
