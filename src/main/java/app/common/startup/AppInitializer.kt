/*
 * Contract for one startup step, which is handed the Application instance to set itself up
 * against.
 */
package app.common.startup

import android.app.Application

/**
 * 应用启动时执行的初始化项（类名登记在 DelegateConfig.initClasses）
 */
interface AppInitializer {
    fun initialize(application: Application)
}
