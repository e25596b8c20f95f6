/*
 * Checks that EventBus, imported under two aliases, is one shared bus: a subscriber made through
 * instance is seen through getInstance, toObservable passes only LogoutUser posts and drops the
 * String, and disposeIfActive leaves the bus with no subscribers.
 */
package app.bus

import app.bus.EventBus as LoginBus
import app.bus.EventBus as RxBus
import com.pridador.video.bean.LogoutUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class EventBusTest {

    @Test
    fun eventPostedUnderOneNameReachesSubscriberUnderAnother() {
        val received = mutableListOf<LogoutUser>()
        val disposable = RxBus.instance.toObservable(LogoutUser::class.java).subscribe { received.add(it) }
        assertTrue(LoginBus.getInstance().hasSubscribers())

        LoginBus.getInstance().post("not a LogoutUser")
        LoginBus.getInstance().post(LogoutUser("k"))
        assertEquals(listOf(LogoutUser("k")), received)

        RxBus.instance.disposeIfActive(disposable)
        assertFalse(RxBus.getInstance().hasSubscribers())
    }
}
