package com.pridador.video.ui.task.viewmodel

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import okhttp3.RequestBody

// Collects the award results and posts each one from the view model's scope.
internal suspend fun TaskViewModel.awardAutoIncentiveVideoBlock(token: String, body: RequestBody) {
    // collectLatest only cancels the collector's own block, which just launches and returns, so an
    // earlier post is never dropped by a newer result.
    TaskViewModel.repositoryOf(this)
        .awardAutoIncentiveVideo(token, body).collectLatest {
            // LiveData's value setter is main-thread only, so the write runs in the scope from
            // mainScopeOf.
            TaskViewModel.mainScopeOf(this).launch {
                awardCoin.value = it
            }
        }
}
