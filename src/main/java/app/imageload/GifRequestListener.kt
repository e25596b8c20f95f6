/*
 * Passes Glide's GifDrawable request events on to a LoadCallback. On failure it reports the
 * message; on success it reports only the GIF's first frame as a still Bitmap.
 */
package app.imageload

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import ralrora.engine.listener.LoadCallback

class GifRequestListener(private val callback: LoadCallback?) : RequestListener<GifDrawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<GifDrawable>?,
        isFirstResource: Boolean
    ): Boolean {
        callback?.onFailure(e?.message)
        return false
    }

    override fun onResourceReady(
        resource: GifDrawable?,
        model: Any?,
        target: Target<GifDrawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false hands the drawable back to Glide, so the target still shows the
        // animation. A null resource reports null.
        callback?.onSuccess(resource?.firstFrame)
        return false
    }

}
