/*
 * Wraps an RxJava interval. start replaces any running subscription, ticks are delivered on the
 * Android main thread, and cancel disposes of the subscription and clears it.
 */
package app.core.video.timer

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 周期计时：每隔 period 毫秒在主线程回调一次（第 n 次为 n），直到 cancel
 */
class CountdownTimer {

    fun interface TickListener {
        fun onTick(value: Long)
    }

    private var ticks: Disposable? = null

    fun start(period: Long, listener: TickListener) {
        // Cancelling first means a second start never leaves the earlier interval ticking
        // alongside the new one.
        cancel()
        // interval counts from 0, so the +1 makes the first tick, one period after start, report
        // 1; with period 500 the third callback arrives at about 1500 ms with value 3.
        ticks = Observable.interval(period, period, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { listener.onTick(it + 1) }
    }

    fun cancel() {
        ticks?.dispose()
        ticks = null
    }
}
