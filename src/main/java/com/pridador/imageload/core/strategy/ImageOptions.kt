/*
 * Collects per-request image loading settings, which callers fill in through the nested Builder.
 * Every builder method edits one shared ImageOptions and returns the builder for chaining.
 * Properties with private setters have no builder method, so they stay at their defaults, such as
 * minQuality and maxQuality of 25. The error drawable and error resource id exclude each other:
 * setting one clears the other, while null drawables and zero ids are ignored.
 */
package com.pridador.imageload.core.strategy

import android.graphics.drawable.Drawable
import com.pridador.imageload.core.utils.RoundType

class ImageOptions {
    var animate: Boolean = false
        private set
    var noAnimation = false
    var cornerRadius: Int = 0
    var placeholderDrawable: Drawable? = null
    var placeholderResId: Int = 0
    var errorResId: Int = 0
    var errorDrawable: Drawable? = null
    var overrideWidth: Int = 0
        private set
    var overrideHeight: Int = 0
        private set
    var memoryCacheEnabled: Boolean = true
    var onlyFromCache: Boolean = false
        private set
    /**
     * Null until size() is called; the Builder stores width and height as given, with no range
     * check.
     */
    var size: Size? = null
    var preload: Boolean = false
        private set
    var roundType: RoundType = RoundType.ALL
    var minQuality: Int = 25
        private set
    var maxQuality: Int = 25
        private set
    var fallbackUrl: String? = null
        private set
    var priority: LoadPriority = LoadPriority.NORMAL
    var aspectRatio: Float = 0f
        private set
    var diskCacheEnabled: Boolean = true
    var diskCacheStrategy: DiskCache = DiskCache.AUTOMATIC
    var circle: Boolean = false
        private set
    var transformKey: String? = null
        private set

    /**
     * Each constant carries an Int code that follows declaration order, from NONE as 1 up to ALL
     * as 5.
     */
    enum class DiskCache(val strategy: Int) {
        NONE(1),
        AUTOMATIC(2),
        RESOURCE(3),
        DATA(4),
        ALL(5)
    }

    /**
     * Codes rise with declaration order, from LOW as 1 up to IMMEDIATE as 4.
     */
    enum class LoadPriority(val priority: Int) {
        LOW(1),
        NORMAL(2),
        HIGH(3),
        IMMEDIATE(4)
    }

    class Size(val width: Int, val height: Int)

    class Builder {
        private val options = ImageOptions()
        fun memoryCacheEnabled(enabled: Boolean) = apply { options.memoryCacheEnabled = enabled }
        fun diskCacheEnabled(enabled: Boolean) = apply { options.diskCacheEnabled = enabled }
        fun diskCacheStrategy(diskCacheStrategy: DiskCache) = apply { options.diskCacheStrategy = diskCacheStrategy }
        /**
         * A zero id is skipped entirely, leaving any existing placeholder drawable in place.
         */
        fun placeholderResId(resId: Int) = apply {
            if (resId != 0) {
                options.placeholderResId = resId
                options.placeholderDrawable = null
            }
        }

        fun size(width: Int, height: Int) = apply {
            options.size = Size(width, height)
        }

        fun errorDrawable(drawable: Drawable?) = apply {
            if (drawable != null) {
                options.errorDrawable = drawable
                options.errorResId = 0
            }
        }

        fun errorResId(resId: Int) = apply {
            if (resId != 0) {
                options.errorResId = resId
                options.errorDrawable = null
            }
        }

        fun priority(priority: LoadPriority) = apply { options.priority = priority }
        fun cornerRadius(radius: Int) = apply {
            // Zero is ignored, so a radius once set cannot be put back to 0 through the builder.
            if (radius != 0) {
                options.cornerRadius = radius
            }
        }

        fun roundType(roundType: RoundType) = apply {
            options.roundType = roundType
        }

        fun noAnimation(noAnimation: Boolean) = apply {
            options.noAnimation = noAnimation
        }

        /**
         * Returns the builder's own instance rather than a copy, so later builder calls still
         * change options already handed out.
         */
        fun build(): ImageOptions = options
    }
}
