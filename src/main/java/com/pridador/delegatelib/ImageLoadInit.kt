/*
 * Startup initializer that disables RalroRaEngine and sets a Glide-based loader as its strategy.
 */
package com.pridador.delegatelib

import android.app.Application
import app.imageload.GlideImageLoader
import ralrora.engine.RalroRaEngine
import app.common.startup.AppInitializer

/**
 * ImageLoadInit
 */
class ImageLoadInit: AppInitializer {
    override fun initialize(application: Application) {
        RalroRaEngine.setEnabled(false).setStrategy(GlideImageLoader())
    }

}
