/*
 * Process-wide image settings: the ImageStrategy that RalroRa delegates loads to, an optional
 * shared options builder and an enabled flag; setStrategy must run before any strategy-based load.
 */
package ralrora.engine

import com.pridador.imageload.core.strategy.ImageOptions
import ralrora.engine.facade.ImageStrategy
import java.util.Objects

object RalroRaEngine {
    private var strategy: ImageStrategy? = null
    var options: ImageOptions.Builder? = null
    private var enabled = true

    /**
     * Throws NullPointerException with this message until setStrategy has run.
     */
    fun getStrategy(): ImageStrategy {
        Objects.requireNonNull(
            strategy,
            "ImageStrategy can not be null,please call RalroRaEngine.setStrategy() first."
        )
        return strategy!!
    }

    fun isEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean): RalroRaEngine {
        this.enabled = enabled
        return this
    }

    fun setStrategy(strategy: ImageStrategy): RalroRaEngine {
        this.strategy = strategy
        return this
    }
}
