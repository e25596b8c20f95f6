/*
 * Its body is empty, so calling it never suspends or touches TaskViewModel state.
 */
package com.pridador.video.ui.task.viewmodel

internal suspend fun TaskViewModel.showSmAdEventDone() {
    // 无需处理
}
