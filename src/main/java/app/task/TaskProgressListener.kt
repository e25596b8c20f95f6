/*
 * Single callback that receives a seconds count and a millisecond interval from whatever reports
 * progress.
 */
package app.task

/**
 * 观看任务进度：视频每播放一秒回调一次
 */
interface TaskProgressListener {
    fun onProgress(seconds: Int, timeMillisFromLastTime: Long)
}
