/*
 * Supplies a TaskApi, as a no-argument function object, from RetrofitProvider.create whenever
 * invoked.
 */
package com.pridador.video.ui.task.repository

import app.http.RetrofitProvider
import app.api.TaskApi

object TaskApiInitializer : () -> TaskApi {
    override fun invoke(): TaskApi {
        return RetrofitProvider
            .create(TaskApi::class.java)
    }
}
