/*
 * Lazily created process-wide instance holding one nullable listener; assigning a new listener
 * replaces the previous one.
 */
package app.task

/**
 * 观看计时：播放页每秒上报，主页的任务进度圈监听
 */
class TaskTimer private constructor() {

    var listener: TaskProgressListener? = null

    companion object {
        @get:JvmName("instance")
        val instance by lazy { TaskTimer() }

        fun getInstance(): TaskTimer = instance
    }
}
