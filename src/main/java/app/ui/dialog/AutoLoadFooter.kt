/*
 * A SpringView scroll footer that shows either a progress spinner while more items load or a
 * bottom line with a text tip once loading ends. getView inflates the layout, caches its child
 * views and starts in the loading look, after which setLoadingState and hideLoading switch between
 * the two. The loading and visible flags are shared state: onScreenFull sets visible, and while it
 * is false both the spinner and the line stay hidden.
 */
package app.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.liaoinstan.springview.container.BaseScrollFooter
import com.liaoinstan.springview.widget.SpringView
import com.cylara.video.R

class AutoLoadFooter @JvmOverloads constructor(bottomTxt: String = "我是有底线的") : BaseScrollFooter() {
    private var footerView: View? = null
    private var progressBar: ProgressBar? = null
    private var bottomLine: View? = null
    private var bottomTextView: TextView? = null
    /**
     * Holds the last requested state even while hidden, so that onScreenFull(true) can restore it.
     */
    private var loading = false
    private var visible = false
    private var bottomTip: String? = null

    /**
     * visible starts true, so loading state applies before onScreenFull is first called.
     */
    init {
        visible = true
        bottomTip = bottomTxt
        setType(SpringView.Type.SCROLL)
    }

    override fun getView(inflater: LayoutInflater?, parent: ViewGroup?): View {
        // A null inflater leaves footerView null, and the non-null return below then throws, so a
        // real inflater is required.
        footerView = inflater?.inflate(R.layout.footer_auto, parent, false)
        progressBar = footerView?.findViewById(R.id.progress_auto)
        bottomLine = footerView?.findViewById(R.id.lay_auto_bottom_line)
        bottomTextView = footerView?.findViewById(R.id.text_bottom)
        if (bottomTextView != null) {
            bottomTextView!!.setText(bottomTip)
        }
        setLoadingState(true)
        return footerView!!
    }

    /**
     * Stores isOpen so later setLoadingState calls keep the spinner and line hidden while closed;
     * reopening shows them again for the stored loading state.
     */
    override fun onScreenFull(footerView: View?, isOpen: Boolean) {
        visible = isOpen
        footerView?.visibility = if (isOpen) View.VISIBLE else View.GONE
        if (!isOpen) {
            if (progressBar != null) {
                progressBar!!.visibility = View.GONE
            }
            if (bottomLine != null) {
                bottomLine!!.visibility = View.GONE
            }
        } else {
            setLoadingState(loading)
        }
    }

    fun hideLoading() {
        setLoadingState(false)
    }

    /**
     * The spinner and the line are always shown opposite each other: show=true gives spinner
     * VISIBLE and line GONE, and show=false gives the reverse. When visible is false, both are
     * hidden but the flag is still stored.
     */
    fun setLoadingState(show: Boolean) {
        loading = show
        if (!visible) {
            if (progressBar != null) {
                progressBar!!.visibility = View.GONE
            }
            if (bottomLine != null) {
                bottomLine!!.visibility = View.GONE
            }
        } else {
            if (progressBar != null) {
                progressBar!!.visibility = if (show) View.VISIBLE else View.GONE
            }
            if (bottomLine != null) {
                bottomLine!!.visibility = if (!show) View.VISIBLE else View.GONE
            }
        }
    }
    /**
     * The scroll callbacks do nothing, so the footer's look changes only through setLoadingState
     * and onScreenFull.
     */
    override fun onScrollBottom() {}
    override fun onFooterMove(view: View?, distance: Int) {
        }
    override fun onScrollOut() {
    }
}
