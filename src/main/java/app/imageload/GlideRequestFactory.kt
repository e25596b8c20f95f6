/*
 * Hands out Glide's RequestManager for a context, so image loads made through it follow that
 * context's lifecycle.
 */
package app.imageload

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

object GlideRequestFactory {
    fun requestManager(context: Context): RequestManager = Glide.with(context)
}
