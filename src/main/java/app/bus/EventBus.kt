/*
 * Process-wide publish/subscribe hub: callers post any object to one shared relay and subscribe by
 * class. Subscribers receive only events posted after they subscribe, and they dispose their
 * subscriptions through disposeIfActive.
 */
package app.bus

import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 内部事件总线（RxRelay 封装）。
 */
class EventBus private constructor() {

    private val relay = PublishRelay.create<Any>()

    fun hasSubscribers(): Boolean = relay.hasObservers()

    fun post(obj: Any) {
        relay.accept(obj)
    }

    /**
     * ofType filters by runtime class, so subclasses of clazz are delivered too.
     */
    fun <T> toObservable(clazz: Class<T>): Observable<T> =
        relay.ofType(clazz)

    fun disposeIfActive(disposable: Disposable) {
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
    }

    companion object {
        /**
         * Renaming the getter keeps it from clashing on the JVM with the explicit getInstance()
         * below.
         */
        @get:JvmName("instance")
        val instance: EventBus = EventBus()

        fun getInstance(): EventBus = instance
    }
}
