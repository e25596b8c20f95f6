/*
 * Contract a loading backend implements: display draws a model into a view with built options,
 * loadSized does the same for an explicit width and height, both optionally reporting through
 * LoadCallback.
 */
package ralrora.engine.facade

import android.view.View
import com.pridador.imageload.core.strategy.ImageOptions
import ralrora.engine.listener.LoadCallback

/**
 * defaultOptions is the fallback builder used whenever RalroRaEngine.options is null.
 */
interface ImageStrategy {
    val defaultOptions: ImageOptions.Builder
    fun loadSized(
        model: Any?,
        view: View?,
        width: Int,
        height: Int,
        loadCallback: LoadCallback?,
        options: ImageOptions
    )

    fun display(model: Any?, view: View?, loadCallback: LoadCallback?, options: ImageOptions)
}
