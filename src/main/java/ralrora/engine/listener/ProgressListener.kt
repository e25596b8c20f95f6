/*
 * Receives download progress as byte counts plus a completion flag.
 */
package ralrora.engine.listener

interface ProgressListener {
    fun onProgress(bytesRead: Long, contentLength: Long, done: Boolean)
}
