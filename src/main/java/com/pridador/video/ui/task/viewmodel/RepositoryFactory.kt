/*
 * Each invocation constructs a separate TaskRepository; no instance is reused across calls.
 */
package com.pridador.video.ui.task.viewmodel

import com.pridador.video.ui.task.repository.TaskRepository

internal object RepositoryFactory : () -> TaskRepository {
    override fun invoke(): TaskRepository = TaskRepository()
}
