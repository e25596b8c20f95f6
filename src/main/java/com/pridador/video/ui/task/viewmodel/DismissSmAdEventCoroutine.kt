package com.pridador.video.ui.task.viewmodel

// Collector that ignores the dismiss event result.
internal suspend fun TaskViewModel.dismissSmAdEventCoroutine(result: Any?) {
}
