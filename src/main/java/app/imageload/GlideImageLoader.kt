/*
 * Implements ImageStrategy with Glide, loading any model into an ImageView either as an animated
 * GIF or as a bitmap. display and loadSized first reject a null view or context. They take the GIF
 * path only when ImageUtils.isGif reports a GIF and disk caching is on. The chosen builder then
 * goes through buildGifRequest or buildBitmapRequest for thumbnails and the listener, and through
 * buildRequestOptions for caching, priority, placeholders, signature and transformations. Results
 * reach the LoadCallback through GifRequestListener or BitmapRequestListener. Setup exceptions,
 * including a view that is not an ImageView, are caught and reported as failures.
 */
package app.imageload

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.pridador.imageload.core.strategy.ImageOptions
import ralrora.engine.facade.ImageStrategy
import ralrora.engine.listener.LoadCallback
import app.lib.imageload.transform.BlurTransformation
import app.lib.imageload.transform.ResizeTransformation
import app.lib.imageload.transform.RoundedCornersTransformation
import app.lib.imageload.engine.util.ImageUtils

/**
 * 描述：Glide加载图片策略，实现ImageStrategy
 */


class GlideImageLoader : ImageStrategy {


    /**
     * 加载图片，只支持ImageView
     */
    override fun display(any: Any?, view: View?, callback: LoadCallback?, options: ImageOptions) {
        // A null model is not rejected here; it is passed on to Glide's load.
        if (view == null) {
            callback?.onFailure("图片加载失败：any为null或者view为null")
            ImageUtils.logError("图片加载失败：any为null或者view为null")
            return
        }

        val context = view.context
        if (context == null) {
            callback?.onFailure("图片加载失败：context为null")
            ImageUtils.logError("图片加载失败：context为null")
            return
        }

        try {
            // A GIF with diskCacheEnabled false falls to the bitmap branch, where asBitmap decodes
            // it as a still image.
            if (ImageUtils.isGif(any) && options.diskCacheEnabled) {
                val builder = Glide.with(context)
                    .asGif()
                    .load(any)
                val gifRequestBuilder = buildGifRequest(context, any, options, builder, callback)
                if(view is ImageView){
                    // clone() works on a copy, so applying the RequestOptions leaves
                    // gifRequestBuilder itself unchanged.
                    gifRequestBuilder.clone()
                        .apply(buildRequestOptions(view, context, any, options))
                        .into(view)
                }else{
                    // The catch below turns this into a callback failure that carries this text,
                    // and no error image is set because the view is not an ImageView.
                    throw IllegalStateException("Glide只支持ImageView展示图片")
                }

            } else {

                val builder = Glide.with(context)
                    .asBitmap()
                    .load(any)

                val bitmapRequestBuilder =
                    buildBitmapRequest(context, any, options, builder, callback)
                if(view is ImageView){
                    bitmapRequestBuilder.clone()
                        .apply(buildRequestOptions(view, context, any, options))
                        .into(view)
                }else{
                    throw IllegalStateException("Glide只支持ImageView展示图片")
                }

            }
        } catch (e: Exception) {
            // Any exception from building or starting a request lands here. The callback gets the
            // message, and an ImageView is given errorResId directly instead of through Glide.
            callback?.onFailure("图片加载失败：${e.message}")
            if (view is ImageView) {
                view.setImageResource(options.errorResId)
            }
        }

    }

    /**
     * 按指定宽高加载图片
     */

    override fun loadSized(
        any: Any?,
        view: View?,
        width: Int,
        height: Int,
        callback: LoadCallback?,
        options: ImageOptions
    ) {
        if (view == null) {
            callback?.onFailure("图片加载失败：any为null或者view为null")
            ImageUtils.logError("图片加载失败：any为null或者view为null")
            return
        }

        val context = view.context
        if (context == null) {
            callback?.onFailure("图片加载失败：context为null")
            ImageUtils.logError("图片加载失败：context为null")
            return
        }

        try {
            // This follows the same branching as display; the only difference is the
            // override(width, height) placed on the builder before load.
            if (ImageUtils.isGif(any) && options.diskCacheEnabled) {
                val builder = Glide.with(context)
                    .asGif()
                    .override(width, height)
                    .load(any)
                val gifRequestBuilder = buildGifRequest(context, any, options, builder, callback)
                if(view is ImageView){
                    gifRequestBuilder.clone()
                        .apply(buildRequestOptions(view, context, any, options))
                        .into(view)
                }else{
                    throw IllegalStateException("Glide只支持ImageView展示图片")
                }

            } else {

                // A non-null options.size sets its own override in buildRequestOptions, and apply
                // lets that value replace this one. For example, loadSized with 200 by 100 and a
                // size of 400 by 300 decodes at 400 by 300.
                val builder = Glide.with(context)
                    .asBitmap()
                    .override(width, height)
                    .load(any)

                val bitmapRequestBuilder =
                    buildBitmapRequest(context, any, options, builder, callback)
                if(view is ImageView){
                    bitmapRequestBuilder.clone()
                        .apply(buildRequestOptions(view, context, any, options))
                        .into(view)
                }else{
                    throw IllegalStateException("Glide只支持ImageView展示图片")
                }

            }
        } catch (e: Exception) {
            callback?.onFailure("图片加载失败：${e.message}")
            if (view is ImageView) {
                view.setImageResource(options.errorResId)
            }
        }

    }

    /**
     * 建造BitmapRequest请求
     */
    @SuppressLint("CheckResult")
    fun buildBitmapRequest(
        context: Context,
        any: Any?,
        options: ImageOptions,
        builder: RequestBuilder<Bitmap>,
        callback: LoadCallback?
    ): RequestBuilder<Bitmap> {
        // Each RequestBuilder call is chained onto this var, so every step builds on the result of
        // the one before.
        var bitmapBuilder = builder

        // The crossfade depends on memoryCacheEnabled, which defaultOptions turns on.
        if (options.memoryCacheEnabled) {
            bitmapBuilder = bitmapBuilder.transition(BitmapTransitionOptions.withCrossFade())
        }

        // Glide reads the float as a size multiplier of the main request, so 0.25 loads a
        // quarter-size preview first. Zero or a negative value skips the preview. A value above 1
        // makes Glide throw, and display's catch reports that.
        if (options.aspectRatio > 0) {
            bitmapBuilder = bitmapBuilder.thumbnail(options.aspectRatio)
        }

        // 有缩略图地址时以缩略图地址作为thumbnail
        if (!TextUtils.isEmpty(options.fallbackUrl)) {
            // A non-empty fallbackUrl takes the place of the aspectRatio thumbnail; the crossfade
            // and any override on the incoming builder stay.
            bitmapBuilder = bitmapBuilder
                .thumbnail(
                    Glide.with(context)
                        .asBitmap()
                        .load(options.fallbackUrl)
                )
        }

        // listener() replaces any listener already set on the builder, so callback is the one
        // notified for the main request.
        return bitmapBuilder.listener(BitmapRequestListener(callback))
    }

    /**
     * 建造GifRequest请求
     */
    @SuppressLint("CheckResult")
    fun buildGifRequest(
        context: Context,
        any: Any?,
        options: ImageOptions,
        builder: RequestBuilder<GifDrawable>,
        callback: LoadCallback?
    ): RequestBuilder<GifDrawable> {
        var builderGif = builder

        // This uses the same size-multiplier thumbnail as buildBitmapRequest; GIF requests get no
        // crossfade step.
        if (options.aspectRatio > 0) {
            builderGif = builderGif.thumbnail(options.aspectRatio)
        }

        // 有缩略图地址时以缩略图地址作为thumbnail
        if (!TextUtils.isEmpty(options.fallbackUrl)) {
            // The fallback thumbnail also loads with asGif so that its type matches
            // RequestBuilder<GifDrawable>. It takes precedence over the multiplier above.
            builderGif = builderGif
                .thumbnail(
                    Glide.with(context)
                        .asGif()
                        .load(options.fallbackUrl)
                )
        }

        return builderGif.listener(GifRequestListener(callback))

    }

    /**
     * 配置其他参数。
     *
     * view 展示图片的视图，用于判断scaleType
     * context 上下文对象
     * any 原始图片，没有签名key时用作签名
     * options 图片加载配置对象
     */
    @SuppressLint("CheckResult")
    fun buildRequestOptions(
        view: View,
        context: Context,
        any: Any?,
        options: ImageOptions
    ): RequestOptions {

        // A fresh RequestOptions is mutable, and each call below changes it in place. That is why
        // their return values are ignored and CheckResult is suppressed.
        val reqOptions = RequestOptions()

        /**
         * 磁盘缓存设置（没有存储权限时使用RESOURCE）
         */
        val diskCacheStrategy = if (ImageUtils.hasPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            // Each option value is matched by its strategy field. An unmatched value gets
            // RESOURCE, the same as when WRITE_EXTERNAL_STORAGE is not granted.
            when (options.diskCacheStrategy.strategy) {
                ImageOptions.DiskCache.NONE.strategy -> DiskCacheStrategy.NONE
                ImageOptions.DiskCache.AUTOMATIC.strategy -> DiskCacheStrategy.AUTOMATIC
                ImageOptions.DiskCache.RESOURCE.strategy -> DiskCacheStrategy.RESOURCE
                ImageOptions.DiskCache.DATA.strategy -> DiskCacheStrategy.DATA
                ImageOptions.DiskCache.ALL.strategy -> DiskCacheStrategy.ALL
                else -> DiskCacheStrategy.RESOURCE
            }
        } else {
            DiskCacheStrategy.RESOURCE
        }
        reqOptions.diskCacheStrategy(diskCacheStrategy)

        /**
         * 图片加载优先级
         */
        val priority = when (options.priority.priority) {
            // Priority values that match nothing fall back to NORMAL.
            ImageOptions.LoadPriority.LOW.priority -> Priority.LOW
            ImageOptions.LoadPriority.NORMAL.priority -> Priority.NORMAL
            ImageOptions.LoadPriority.HIGH.priority -> Priority.HIGH
            else -> Priority.NORMAL
        }
        reqOptions.priority(priority)

        //是否跳过内存缓存
        reqOptions.skipMemoryCache(options.circle)

        //占位图
        if (options.placeholderResId != 0) {
            // A non-zero resource id wins over placeholderDrawable; with neither set, no
            // placeholder is used.
            reqOptions.placeholder(options.placeholderResId)
        } else if (options.placeholderDrawable != null) {
            reqOptions.placeholder(options.placeholderDrawable)
        }

        //加载失败显示的图
        if (options.errorResId != 0) {
            // The error image follows the same rule, and errorResId is also what the catch blocks
            // in display and loadSized set directly.
            reqOptions.error(options.errorResId)
        } else if (options.errorDrawable != null) {
            reqOptions.error(options.errorDrawable)
        }

        //关闭动画
        if (options.animate) {
            reqOptions.dontAnimate()
        }

        // The signature is mixed into Glide's cache keys. With no transformKey the model's
        // toString() is used, so a null model becomes the text "null" and every such request
        // shares that key.
        options.transformKey?.let {
            reqOptions.signature(ObjectKey(it))
        } ?: run {
            reqOptions.signature(ObjectKey(any.toString()))
        }

        // When display or loadSized apply these options, this override replaces the one already on
        // the builder.
        options.size?.let {
            reqOptions.override(it.width, it.height)
        }

        // Glide keeps one transformation per resource class, so a later transform call below
        // replaces this one when its flag is also set. The last enabled block decides which
        // transformation runs.
        if (options.preload) {
            reqOptions.transform(
                RoundedCornersTransformation(
                    options.overrideWidth,
                    options.overrideHeight
                )
            )
        }

        if (options.onlyFromCache) {
            reqOptions.transform(BlurTransformation(options.minQuality, options.maxQuality))
        }

        //这些scaleType下先做CenterCrop再做ResizeTransformation
        if (options.noAnimation) {
            var centerCrop: CenterCrop? = null
            if (view is ImageView) {
                // FIT_XY, FIT_START, FIT_END and MATRIX leave centerCrop null, so
                // ResizeTransformation runs alone for them.
                if (view.scaleType == ImageView.ScaleType.FIT_CENTER
                    || view.scaleType == ImageView.ScaleType.CENTER_INSIDE
                    || view.scaleType == ImageView.ScaleType.CENTER
                    || view.scaleType == ImageView.ScaleType.CENTER_CROP
                ) {
                    centerCrop = CenterCrop()
                }
            }
            if (centerCrop == null) {
                reqOptions.transform(
                    ResizeTransformation(
                        options.cornerRadius,
                        options.roundType
                    )
                )
            } else {
                // With two arguments, transform runs them in order, so the bitmap is cropped
                // before ResizeTransformation sees it.
                reqOptions.transform(
                    centerCrop,
                    ResizeTransformation(
                        options.cornerRadius,
                        options.roundType
                    )
                )
            }
        }
        return reqOptions
    }

    /**
     * As a getter, each read builds a new Builder, so callers can change it without affecting
     * later defaults. The error image is a solid ColorDrawable.
     */
    override val defaultOptions: ImageOptions.Builder
        get() = ImageOptions.Builder()
            .errorDrawable(ColorDrawable(Color.parseColor("#F2F2F2")))
            .diskCacheStrategy(ImageOptions.DiskCache.AUTOMATIC)
            .priority(ImageOptions.LoadPriority.NORMAL)
            .memoryCacheEnabled(true)
            .diskCacheEnabled(true)

}
