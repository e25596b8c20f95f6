package backend

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The screens a test opens, as the system starts them; all closed when the test ends. */
class Screens {
    private val app = RuntimeEnvironment.getApplication()
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().also { controllers.add(it) }.get()

    /** Opens what the app started next, which must be of this type. */
    fun <T : Activity> next(type: Class<T>): T {
        awaitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return open(type, intent)
    }

    fun closeAll() {
        controllers.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
    }
}

/** The texts a view and the views inside it hold, in layout order. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Destroys the fragment's view and makes a new one, as a pager that detaches its pages does. */
fun recreateView(fragment: Fragment) {
    val manager = fragment.parentFragmentManager
    manager.beginTransaction().detach(fragment).commitNow()
    manager.beginTransaction().attach(fragment).commitNow()
    shadowOf(Looper.getMainLooper()).idle()
}
