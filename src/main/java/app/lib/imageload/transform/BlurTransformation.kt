/*
 * Glide bitmap transformation that blurs an image in three steps. It shrinks the bitmap, averages
 * each channel over a square window around every pixel, and scales the result back to the input's
 * size. The cache key, equals and hashCode all use radius and sampling, so Glide treats two
 * instances with equal values as the same transformation.
 */
package app.lib.imageload.transform

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * 模糊：先按 [sampling] 缩小，再做半径 [radius] 的均值模糊，最后放回原尺寸。
 */
class BlurTransformation(private val radius: Int, private val sampling: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // A sampling value below 1 is treated as 1, which means no shrinking.
        val sample = sampling.coerceAtLeast(1)
        // Integer division with a floor of 1: a 100x7 bitmap with sampling 8 becomes 12x1.
        val small = Bitmap.createScaledBitmap(toTransform, (toTransform.width / sample).coerceAtLeast(1), (toTransform.height / sample).coerceAtLeast(1), true)
        val w = small.width
        val h = small.height
        val pixels = IntArray(w * h)
        small.getPixels(pixels, 0, w, 0, 0, w, h)
        val blurred = IntArray(w * h)
        for (y in 0 until h) {
            for (x in 0 until w) {
                var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
                // The window is (2*radius+1) squared pixels, so radius 2 averages 25 samples and
                // radius 0 copies each pixel.
                for (dy in -radius..radius) {
                    for (dx in -radius..radius) {
                        // Coordinates outside the bitmap are clamped to the nearest edge, so edge
                        // pixels are repeated instead of being read out of bounds.
                        val px = pixels[(y + dy).coerceIn(0, h - 1) * w + (x + dx).coerceIn(0, w - 1)]
                        // ushr keeps alpha in the range 0..255 even when the top bit is set; shr
                        // followed by and 0xff extracts each of the other channels.
                        a += px ushr 24; r += px shr 16 and 0xff; g += px shr 8 and 0xff; b += px and 0xff; n++
                    }
                }
                // Each channel becomes its integer mean, truncated, and the four means are packed
                // back into ARGB.
                blurred[y * w + x] = (a / n shl 24) or (r / n shl 16) or (g / n shl 8) or (b / n)
            }
        }
        small.setPixels(blurred, 0, w, 0, 0, w, h)
        // Scales back to the input's own width and height, not to outWidth and outHeight.
        return Bitmap.createScaledBitmap(small, toTransform.width, toTransform.height, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key text includes both values, so results blurred with different settings are cached
        // separately.
        messageDigest.update("BlurTransformation($radius,$sampling)".toByteArray(CHARSET))
    }

    override fun equals(other: Any?) =
        other is BlurTransformation && other.radius == radius && other.sampling == sampling

    override fun hashCode() = "BlurTransformation($radius,$sampling)".hashCode()
}
