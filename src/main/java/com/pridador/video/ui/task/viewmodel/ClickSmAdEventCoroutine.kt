package com.pridador.video.ui.task.viewmodel

// Collector that ignores the click event result.
internal suspend fun TaskViewModel.clickSmAdEventCoroutine(result: Any?) {
}
