package app.api.result

import app.http.HException

/**
 * 接口结果：成功时带回整个响应（HttpBaseModel），失败时带回 HException。
 * The other member names are the ones the callers read the same value by.
 */
sealed class ApiResult<out T> {

    data class Success<out T>(val value: T) : ApiResult<T>() {
        val data: T get() = value
        val result: T get() = value
        fun getModel(): T = value
        fun get(): T = value
        fun rawData(): T = value
        fun value(): T = value
    }

    data class Failure(val error: HException) : ApiResult<Nothing>() {
        @get:JvmName("exception")
        val exception: HException get() = error
        fun getException(): HException = error
        fun get(): HException = error
        fun error(): HException = error
    }
}
