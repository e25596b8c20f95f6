/*
 * Each display entry builds one ImageOptions, either passed in whole by the caller or derived from
 * the shared builder with per-call overrides. It then forwards that with the model, view and
 * callback to the strategy's display or loadSized. A missing strategy makes every such call throw
 * from engineStrategy. loadWebp and loadGif skip options and strategy and issue Glide requests
 * directly.
 */
package ralrora.engine.facade

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.pridador.imageload.core.strategy.ImageOptions
import com.pridador.imageload.core.utils.RoundType
import app.imageload.GlideRequestFactory
import ralrora.engine.RalroRaEngine
import ralrora.engine.listener.LoadCallback

// 图像加载 Facade：对外统一入口。全局默认 options 取自 RalroRaEngine，
// 实际加载交给 RalroRaEngine 中设置的 ImageStrategy。

object RalroRa {

    /** 取 RalroRaEngine 中的 options；为空时退回策略的默认 options。 */
    fun resolveOptions(): ImageOptions.Builder =
        RalroRaEngine.options ?: engineStrategy().defaultOptions

    /**
     * Every options-based entry fetches the strategy here, so each call sees whatever strategy was
     * set most recently.
     */
    fun engineStrategy(): ImageStrategy = RalroRaEngine.getStrategy()

    /** 通用入口：调用方传完整 [options] 则直接用，否则从默认取并按需覆写 errorResId / placeholderResId。 */
    fun display(
        model: Any?,
        view: View?,
        loadCallback: LoadCallback? = null,
        errorResId: Int = 0,
        placeholderResId: Int = 0,
        options: ImageOptions? = null,
    ) {
        // Elvis binds looser than the call chain, so a non-null options is used untouched and the
        // overrides apply only to the resolved builder; ids left at 0 are still written to it.
        val built = options ?: resolveOptions()
            .errorResId(errorResId)
            .placeholderResId(placeholderResId)
            .build()
        engineStrategy().display(model, view, loadCallback, built)
    }

    /** 显式告知目标尺寸的入口。 */
    fun displayWithSize(
        model: Any?,
        view: View?,
        width: Int,
        height: Int,
        loadCallback: LoadCallback? = null,
        errorResId: Int = 0,
        placeholderResId: Int = 0,
        options: ImageOptions? = null,
    ) {
        // Same precedence as display; width and height go into the built options and also,
        // unchanged, into loadSized, even when the caller supplies options.
        val built = options ?: resolveOptions()
            .errorResId(errorResId)
            .size(width, height)
            .placeholderResId(placeholderResId)
            .build()
        engineStrategy().loadSized(model, view, width, height, loadCallback, built)
    }

    /** 仅给尺寸、其余取默认 options 的入口。 */
    fun displayAtSize(
        model: Any?,
        view: View?,
        width: Int,
        height: Int,
    ) {
        // No callback or resource ids here: the strategy gets null for loadCallback.
        val built = resolveOptions().size(width, height).build()
        engineStrategy().loadSized(model, view, width, height, null, built)
    }

    /**
     * 圆角显示：关闭内存缓存与动画，其余取默认 options。
     */
    fun displayRounded(
        model: Any?,
        view: View?,
        cornerRadius: Int = 12,
        roundType: RoundType = RoundType.ALL,
        errorResId: Int = 0,
        placeholderResId: Int = 0,
        loadCallback: LoadCallback? = null,
    ) {
        // Builds the full options itself and goes through display with them, so display's own
        // errorResId and placeholderResId overrides are skipped; corner radius 12 and
        // RoundType.ALL are the defaults.
        val built = resolveOptions()
            .memoryCacheEnabled(false)
            .errorResId(errorResId)
            .placeholderResId(placeholderResId)
            .noAnimation(true)
            .cornerRadius(cornerRadius)
            .roundType(roundType)
            .build()
        display(model, view, loadCallback, options = built)
    }

    /** 圆角显示：自带 width/height 与占位 / 错误图。复用默认 options 链路的入口。 */
    fun displayRoundedWithOptions(
        model: Any?,
        view: View?,
        cornerRadius: Int = 12,
        roundType: RoundType = RoundType.ALL,
        width: Int,
        height: Int,
        loadCallback: LoadCallback? = null,
        errorResId: Int = 0,
        placeholderResId: Int = 0,
        options: ImageOptions? = null,
    ) {
        // Rounding, corner radius and size settings take effect only when options is null.
        val built = options ?: resolveOptions()
            .errorResId(errorResId)
            .size(width, height)
            .placeholderResId(placeholderResId)
            .cornerRadius(cornerRadius)
            .roundType(roundType)
            .build()
        engineStrategy().loadSized(model, view, width, height, loadCallback, built)
    }

    /**
     * 以圆角样式加载 WebP 图片。
     */
    fun loadWebp(
        context: Context,
        url: String,
        target: ImageView,
        radius: Int = 8,
        placeholder: Int = 0,
    ) {
        // optionalTransform applies these RoundedCorners to WebpDrawable results, so animated WebP
        // images are rounded while other decoded types still load.
        val rounded = RoundedCorners(radius)
        GlideRequestFactory.requestManager(context)
            .load(url)
            .placeholder(placeholder)
            .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(rounded))
            .into(target)
    }

    /** 以 GIF 加载 [url]。 */
    fun loadGif(context: Context, url: String, view: ImageView, placeHolderID: Int = 0) {
        // asGif makes Glide decode url as an animated GIF, independent of any RalroRaEngine
        // settings.
        GlideRequestFactory.requestManager(context)
            .asGif()
            .load(url)
            .placeholder(placeHolderID)
            .into(view)
    }
}
