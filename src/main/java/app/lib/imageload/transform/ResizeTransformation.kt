/*
 * Glide transformation that draws the input, through a clamped BitmapShader, into a same-size
 * ARGB_8888 bitmap taken from Glide's pool. The drawing is clipped to a rounded rectangle whose
 * rounded corners are chosen by roundType. The per-corner list is expanded into Path radii, and
 * corners left at 0 stay square. radius and roundType form the cache key, equality and hash.
 */
package app.lib.imageload.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.pridador.imageload.core.utils.RoundType
import java.security.MessageDigest

/**
 * 按 [roundType] 把图片的角裁成半径 [radius] 的圆角。
 */
class ResizeTransformation(private val radius: Int, private val roundType: RoundType) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // get, unlike getDirty, hands back a cleared bitmap, so everything outside the path stays
        // transparent.
        val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        // setHasAlpha keeps the transparent cut-off corners when the bitmap is drawn or stored.
        result.setHasAlpha(true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val r = radius.toFloat()
        // One radius per corner in the order top-left, top-right, bottom-right, bottom-left; for
        // example RIGHT gives [0, r, r, 0], rounding only top-right and bottom-right.
        val corners = when (roundType) {
            RoundType.ALL -> floatArrayOf(r, r, r, r)
            RoundType.TOP_LEFT -> floatArrayOf(r, 0f, 0f, 0f)
            RoundType.TOP_RIGHT -> floatArrayOf(0f, r, 0f, 0f)
            RoundType.BOTTOM_RIGHT -> floatArrayOf(0f, 0f, r, 0f)
            RoundType.BOTTOM_LEFT -> floatArrayOf(0f, 0f, 0f, r)
            RoundType.TOP -> floatArrayOf(r, r, 0f, 0f)
            RoundType.BOTTOM -> floatArrayOf(0f, 0f, r, r)
            RoundType.LEFT -> floatArrayOf(r, 0f, 0f, r)
            RoundType.RIGHT -> floatArrayOf(0f, r, r, 0f)
        }
        // Path radii run top-left, top-right, bottom-right, bottom-left, two values each.
        val radii = corners.flatMap { listOf(it, it) }.toFloatArray()
        val path = Path()
        // With radius 20 and TOP the radii become [20,20,20,20,0,0,0,0], an x and a y radius for
        // each corner, over a rectangle exactly the size of the input.
        path.addRoundRect(RectF(0f, 0f, toTransform.width.toFloat(), toTransform.height.toFloat()), radii, Path.Direction.CW)
        // Only pixels inside the path are painted, each filled by the shader with the source pixel
        // at the same coordinates.
        Canvas(result).drawPath(path, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Both fields go into the key, so each radius and corner choice gets its own cache entry.
        messageDigest.update("ResizeTransformation($radius,$roundType)".toByteArray(CHARSET))
    }

    override fun equals(other: Any?) =
        other is ResizeTransformation && other.radius == radius && other.roundType == roundType

    override fun hashCode() = "ResizeTransformation($radius,$roundType)".hashCode()
}
