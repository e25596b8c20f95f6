/*
 * Glide transformation that paints the input into a cleared, same-size ARGB_8888 bitmap from the
 * pool. The painted area is a rounded rectangle inset by margin on every side, and everything
 * outside it stays transparent. radius and margin make up the cache key, equality and hash.
 */
package app.lib.imageload.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * 四角半径 [radius] 的圆角，四边各留出 [margin]。
 */
class RoundedCornersTransformation(private val radius: Int, private val margin: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // Inset rectangle: for a 200x100 input and margin 10 it spans (10,10) to (190,90). The
        // shader keeps source coordinates, so the picture is cropped at its edges, not shrunk.
        val rect = RectF(margin.toFloat(), margin.toFloat(), (toTransform.width - margin).toFloat(), (toTransform.height - margin).toFloat())
        // The same radius is used on both axes at all four corners.
        Canvas(result).drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("RoundedCornersTransformation($radius,$margin)".toByteArray(CHARSET))
    }

    override fun equals(other: Any?) =
        other is RoundedCornersTransformation && other.radius == radius && other.margin == margin

    override fun hashCode() = "RoundedCornersTransformation($radius,$margin)".hashCode()
}
