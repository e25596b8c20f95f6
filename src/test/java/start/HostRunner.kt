package start

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.ad.AdServing
import backend.Device
import backend.GalleryProvider
import backend.TestBackend
import backend.WeChatApp
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The start: a host runner under Robolectric that does the device's part and no more. It starts
 * the backend stand-in on loopback, installs the WeChat app's part, creates the manifest's content
 * providers, opens the app's launcher, then runs the script file named by -Dscript (README). Kept
 * out of the normal test run; run with -Dtest=HostRunner.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HostRunner {

    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()
    /** Screens started for a result: the screen that asked and its request. */
    private val requests = HashMap<Activity, Pair<Activity, Intent>>()
    private var shots = 0

    @Test
    fun run() {
        println("backend stand-in at ${TestBackend.server.url()}")
        println("ad server stand-in at ${AdServing.server.url()}")
        WeChatApp.install()
        Device.startProviders()
        // The phone's gallery, with a few pictures in it.
        Robolectric.setupContentProvider(GalleryProvider::class.java, MediaStore.AUTHORITY)
        listOf(Color.rgb(229, 57, 53), Color.rgb(67, 160, 71), Color.rgb(30, 136, 229)).forEach { Device.addToGallery(it) }
        launch()
        val script = System.getProperty("script")
        if (script.isNullOrBlank()) return show()
        // Read as the lines come, so a pipe can feed the script while the app runs.
        File(script).bufferedReader().useLines { lines ->
            for (line in lines.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
                println("> $line")
                try {
                    command(line)
                } catch (e: Throwable) {
                    println("  failed: $e")
                    e.stackTrace.take(6).forEach { println("      at $it") }
                }
                settle()
            }
        }
    }

    private fun command(line: String) {
        val word = line.substringBefore(' ')
        val rest = line.substringAfter(' ', "").trim()
        when (word) {
            "open" -> open(rest)
            "tap" -> tap(rest)
            "type" -> (find(rest.substringBefore(' ')) as EditText).setText(rest.substringAfter(' ', ""))
            "scroll" -> scroll(rest)
            "back" -> back()
            "wait" -> wait(rest.toDouble())
            "grant" -> shadowOf(app).grantPermissions(rest)
            "js" -> js(rest.substringBefore('.'), rest.substringAfter('.'))
            "restart" -> restart()
            "show" -> show()
            else -> println("  unknown command")
        }
    }

    /** Starts the manifest's MAIN/LAUNCHER activity, as the launcher does. */
    private fun launch() {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (intent == null) println("  no launcher activity") else start(intent)
        settle()
    }

    /** `open <Activity> [key=value …]`: any activity of the manifest, with string extras. */
    private fun open(args: String) {
        val parts = args.split(' ').filter { it.isNotEmpty() }
        val activities = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities
        val info = activities.firstOrNull { it.name == parts[0] || it.name.endsWith("." + parts[0]) }
            ?: return println("  no activity ${parts[0]} in the manifest")
        val intent = Intent().setComponent(ComponentName(app.packageName, info.name))
        parts.drop(1).forEach { intent.putExtra(it.substringBefore('='), it.substringAfter('=')) }
        start(intent)
    }

    /**
     * Does what the system does with a started intent: opens an activity of the app, or tells
     * where it went. The camera app takes its picture at once; a result goes back to the asker.
     */
    private fun start(intent: Intent, asker: Activity? = null) {
        val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?.let { ComponentName(it.packageName, it.name) }
        if (intent.action == MediaStore.ACTION_IMAGE_CAPTURE && asker != null) {
            println("  camera: takes a picture")
            Device.takePicture(intent)
            return shadowOf(asker).receiveResult(intent, Activity.RESULT_OK, null)
        }
        if (component?.packageName == WeChatApp.PACKAGE) {
            println("  WeChat: its user agrees to the request")
            return start(WeChatApp.answer(intent))
        }
        if (component == null || component.packageName != app.packageName) {
            return println("  opens ${intent.data ?: intent.action} outside the app")
        }
        val type = try {
            Class.forName(component.className).asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            return println("  ${component.className} is not in the build yet")
        }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).pause().stop().destroy()
        }
        stack.lastOrNull()?.pause()?.stop()
        val controller = Robolectric.buildActivity(type, intent).setup()
        asker?.let { requests[controller.get()] = it to intent }
        stack.add(controller)
    }

    /** Runs the main looper, opens started activities and removes finished ones until nothing changes. */
    private fun settle() {
        do {
            shadowOf(Looper.getMainLooper()).idle()
            var changed = false
            while (true) {
                val intent = shadowOf(app).nextStartedActivity ?: break
                val top = stack.lastOrNull()?.get()
                val request = top?.let { shadowOf(it).nextStartedActivityForResult }
                start(intent, top.takeIf { request?.intent === intent && request.requestCode >= 0 })
                changed = true
            }
            for (controller in stack.filter { it.get().isFinishing }) {
                val wasTop = controller === stack.last()
                stack.remove(controller)
                controller.pause().stop().destroy()
                requests.remove(controller.get())?.let { (asker, request) ->
                    shadowOf(asker).receiveResult(request, shadowOf(controller.get()).resultCode, shadowOf(controller.get()).resultIntent)
                }
                if (wasTop) stack.lastOrNull()?.restart()?.resume()
                changed = true
            }
        } while (changed)
    }

    /** `wait <seconds>`: lets that much time pass for the app's timers and the network. */
    private fun wait(seconds: Double) {
        val end = System.currentTimeMillis() + (seconds * 1000).toLong()
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            settle()
        }
    }

    private fun top(): Activity = stack.last().get()

    /** The top screen's shown dialogs. */
    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { dialog ->
        dialog.isShowing && generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.any { it === top() }
    }

    /** The views on screen, the shown dialogs' first. */
    private fun roots(): List<View> = dialogs().reversed().map { it.window!!.decorView } + top().window.decorView

    private fun views(root: View): Sequence<View> = sequence {
        // Shown and on screen: a pager's pages beside the current one are left out.
        if (!root.isShown || (root.width > 0 && !root.getGlobalVisibleRect(Rect()))) return@sequence
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    private fun idName(view: View): String? =
        if (view.id == View.NO_ID) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    /** A visible view with that id name, or with that text (or description) when the argument is in quotes. */
    private fun find(target: String): View {
        frame()
        val text = target.takeIf { it.length > 1 && it.startsWith('"') && it.endsWith('"') }?.trim('"')
        return roots().flatMap { views(it) }.firstOrNull {
            if (text != null) (it as? TextView)?.text?.toString() == text || it.contentDescription == text else idName(it) == target
        } ?: throw IllegalStateException("no visible view $target")
    }

    /** Clicks the view, or the nearest clickable view around it, as a touch there would. */
    private fun tap(target: String) {
        var view = find(target)
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
    }

    /**
     * `scroll <id-name>`: a swipe on that view's list, scroll view or pager (the view itself, one inside
     * it, or else the one around it): a list or scroll view moves on by its height, a pager to its next page.
     */
    private fun scroll(target: String) {
        val view = find(target)
        val scroller = views(view).firstOrNull { it is ViewPager || it.canScrollVertically(1) }
            ?: generateSequence(view.parent as? View) { it.parent as? View }
                .firstOrNull { it is ViewPager || it.canScrollVertically(1) || it.canScrollVertically(-1) }
            ?: throw IllegalStateException("nothing scrolls at $target")
        if (scroller is ViewPager) scroller.setCurrentItem(scroller.currentItem + 1, false) else scroller.scrollBy(0, scroller.height)
    }

    /** The back key, sent to a shown dialog or else to the top activity. */
    private fun back() {
        val dialog = dialogs().lastOrNull()
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            val event = KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, KeyEvent.KEYCODE_BACK, 0)
            if (dialog != null) dialog.dispatchKeyEvent(event) else top().dispatchKeyEvent(event)
        }
    }

    /** `js <name>.<method>`: calls the page's JavaScript interface as the page's script would. */
    private fun js(name: String, method: String) {
        val webView = views(top().window.decorView).filterIsInstance<WebView>().first()
        val bridge = shadowOf(webView).getJavascriptInterface(name) ?: throw IllegalStateException("no interface $name")
        bridge.javaClass.getMethod(method).invoke(bridge)
    }

    /** Closes the app and opens the launcher again, as a new process would, with its data kept. */
    private fun restart() {
        while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).pause().stop().destroy()
        ShadowDialog.reset()
        app.onCreate()
        launch()
    }

    private fun show() {
        if (stack.isEmpty()) return println("  the app is closed")
        val picture = frame()
        println("  screen: ${top().javaClass.simpleName}")
        for (view in views(top().window.decorView)) describe(view)?.let { println("    $it") }
        for (dialog in dialogs()) {
            println("  dialog:")
            for (view in views(dialog.window!!.decorView)) describe(view)?.let { println("    $it") }
        }
        ShadowToast.getTextOfLatestToast()?.let { println("  last toast: $it") }
        println("  saved ${save(picture)}")
    }

    private fun describe(view: View): String? {
        val text = when (view) {
            is TextView -> view.text?.toString()?.takeIf { it.isNotBlank() }
            is WebView -> shadowOf(view).lastLoadedUrl?.let { "page $it" }
            is ProgressBar -> "progress ${view.progress}/${view.max}"
            else -> null
        } ?: return null
        return idName(view)?.let { "$it: $text" } ?: text
    }

    /**
     * The next frame: lays out and draws the top window, with a shown dialog over it. Drawing also
     * moves a scroll in progress (a pager going to the page picked), so what is listed is what shows.
     */
    private fun frame(): Bitmap {
        val decor = top().window.decorView
        val metrics = app.resources.displayMetrics
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        layout(decor, bitmap.width, bitmap.height, View.MeasureSpec.EXACTLY)
        decor.draw(canvas)
        for (dialog in dialogs()) {
            canvas.drawColor(Color.argb(100, 0, 0, 0))
            val view = dialog.window!!.decorView
            layout(view, bitmap.width, bitmap.height, View.MeasureSpec.AT_MOST)
            canvas.save()
            canvas.translate((bitmap.width - view.width) / 2f, (bitmap.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        return bitmap
    }

    /** Saves the picture as a PNG named after the top screen. */
    private fun save(picture: Bitmap): String {
        val file = File("target/screens/%02d-%s.png".format(++shots, top().javaClass.simpleName))
        file.parentFile.mkdirs()
        FileOutputStream(file).use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    private fun layout(view: View, width: Int, height: Int, mode: Int) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, mode), View.MeasureSpec.makeMeasureSpec(height, mode))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
