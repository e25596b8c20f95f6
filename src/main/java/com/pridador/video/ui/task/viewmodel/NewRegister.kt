package com.pridador.video.ui.task.viewmodel

import kotlinx.coroutines.flow.collectLatest

suspend fun TaskViewModel.getNewRegister(token: String) {
    // Suspends until the flow completes; each emission replaces newRegister's previous value.
    return repository.newRegister(token).collectLatest {
        newRegister.value = it
    }
}
