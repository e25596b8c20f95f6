/*
 * Wraps a platform Toast so that its view's context can be swapped for a ToastContext, whose
 * window manager catches failures when the toast is added to the window. Each overridden getter
 * and setter forwards to the wrapped delegate; the wrapper's own superclass state, built from the
 * context alone, is not set up any further. The companion's makeText creates the platform toast,
 * swaps its view's private mContext through reflection, then wraps it, and setView repeats the
 * swap for a new view. showText sets the text and shows it in one call.
 */
package app.toast

import android.content.Context
import android.view.View
import android.widget.Toast

class SafeToast : Toast {
    val delegate: Toast

    /**
     * The given base toast becomes the delegate that every override acts on; context only
     * satisfies the Toast superclass constructor.
     */
    constructor(context: Context, base: Toast) : super(context) {
        this.delegate = base
    }


    override fun getDuration(): Int {
        return delegate.duration
    }


    override fun getGravity(): Int {
        return delegate.gravity
    }


    override fun getHorizontalMargin(): Float {
        return delegate.horizontalMargin
    }


    override fun getVerticalMargin(): Float {
        return delegate.verticalMargin
    }


    override fun getView(): View {
        return delegate.view!!
    }


    override fun getXOffset(): Int {
        return delegate.xOffset
    }


    override fun getYOffset(): Int {
        return delegate.yOffset
    }

    override fun setDuration(duration: Int) {
        delegate.duration = duration
    }


    override fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) {
        delegate.setGravity(gravity, xOffset, yOffset)
    }

    override fun setMargin(horizontalMargin: Float, verticalMargin: Float) {
        delegate.setMargin(horizontalMargin, verticalMargin)
    }


    override fun setText(resId: Int) {
        delegate.setText(resId)
    }


    override fun setText(s: CharSequence?) {
        delegate.setText(s)
    }


    override fun setView(view: View) {
        delegate.view = view
        // Here the ToastContext holds this wrapper as its toast, while makeText gives it the
        // platform toast, so onBadToken receives different objects depending on which path
        // attached the context.
        attachContext(view, ToastContext(view.context, this))
    }


    override fun show() {
        delegate.show()
    }

    fun showText(s: String?) {
        delegate.setText(s)
        delegate.show()
    }

    companion object ToastFactory {

        /**
         * When the platform toast has no view, no context is attached and the toast is wrapped
         * unchanged.
         */
        fun makeText(context: Context, text: CharSequence, duration: Int): SafeToast {
            val toast: Toast = Toast.makeText(context, text, duration)
            toast.view?.let {
                attachContext(it, ToastContext(context, toast))
            }
            return SafeToast(context, toast)
        }

        // 通过反射替换 View 的 mContext
        private fun attachContext(view: View, context: Context) {
            try {
                // Reads the private mContext field declared on View; if the lookup or the write
                // throws, the error is printed and swallowed, and the view keeps its original
                // context.
                val mContext = View::class.java.getDeclaredField("mContext")
                mContext.isAccessible = true
                mContext[view] = context
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

}
