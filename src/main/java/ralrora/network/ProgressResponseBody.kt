/*
 * Wraps an OkHttp ResponseBody so every read through its source posts the running byte total, the
 * content length and a done flag to the listener on the main thread via MainThreadExecutor. Type
 * and length come from the wrapped body.
 */
package ralrora.network

import ralrora.engine.listener.ProgressListener
import java.io.IOException
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer
import okio.Source
import ralrora.engine.utils.MainThreadExecutor

class ProgressResponseBody(
    private val responseBody: ResponseBody?,
    // 进度条回调接口
    val progressListener: ProgressListener,
) : ResponseBody() {
    /**
     * Created lazily on the first source() call and reused afterwards, so the byte counter carries
     * across calls.
     */
    private var source: BufferedSource? = null

    /**
     * 返回实体类型
     */
    override fun contentType(): MediaType? {
        return responseBody?.contentType()
    }

    /**
     * 返回实体内容的大小
     */
    override fun contentLength(): Long {
        return try {
            // A missing body or an IOException reports length 0.
            responseBody?.contentLength() ?: 0
        } catch (e: IOException) {
            e.printStackTrace()
            0
        }
    }

    /**
     * 返回实体内容
     */
    override fun source(): BufferedSource {
        // Without a body there is nothing to read: an empty source.
        responseBody ?: return Buffer()
        if (source == null) {
            try {
                source = responseBody.source().wrapSource().buffer()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return source!!
    }

    private fun Source.wrapSource(): Source = object : ForwardingSource(this) {
        // 当前读取字节数
        private var bytesRead = 0L

        @Throws(IOException::class)
        override fun read(sink: Buffer, byteCount: Long): Long {
            val bytes = super.read(sink, byteCount)
            // read()方法返回读取的字节数，如果已经读完返回-1
            bytesRead += if (bytes != -1L) bytes else 0
            MainThreadExecutor.post(Runnable {
                // 回调进度接口
                progressListener.onProgress(bytesRead, contentLength(), bytes == -1L)
            })
            return bytes
        }
    }
}
