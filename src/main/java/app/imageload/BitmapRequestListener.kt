/*
 * Passes Glide's Bitmap request events on to a LoadCallback: the exception message on failure and
 * the bitmap on success. A null callback makes both events no-ops.
 */
package app.imageload

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import ralrora.engine.listener.LoadCallback

class BitmapRequestListener(private val callback: LoadCallback?) : RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>?,
        isFirstResource: Boolean
    ): Boolean {
        callback?.onFailure(e?.message)
        // Returning false lets Glide go on to apply the error drawable or the resource to the
        // target itself.
        return false
    }

    override fun onResourceReady(
        resource: Bitmap?,
        model: Any?,
        target: Target<Bitmap>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        callback?.onSuccess(resource)
        return false
    }
}
