/*
 * Each invocation returns a new MainScope, which whoever holds it must cancel.
 */
package com.pridador.video.ui.task.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

internal object MainScopeFactory : () -> CoroutineScope {
    override fun invoke(): CoroutineScope = MainScope()
}
