/*
 * Shows a download progress bar driven by UpdateProgress events from the event bus. The "is_force"
 * extra fixes the mode: a non-forced screen closes itself at 100 and allows Back, while a forced
 * one ignores Back and stays open. It is started with FLAG_ACTIVITY_NEW_TASK, so a non-activity
 * context can launch it.
 */
package com.pridador.video.ui.other

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cylara.video.R
import com.pridador.delegatelib.BaseActivity
import app.bus.EventBus
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.android.synthetic.main.item_update_progress.*

class UpdateProgressActivity : BaseActivity() {

    private var forceUpdate = false
    private var progressSubscription: Disposable? = null

    // Payload of the bus event; progress is compared with 100, the full mark.
    data class UpdateProgress(val progress: Int)

    companion object {
        fun start(context: Context, force: Boolean) {
            val intent = Intent(context, UpdateProgressActivity::class.java).putExtra("is_force", force)
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.item_update_progress)
        forceUpdate = intent.getBooleanExtra("is_force", false)
        progressSubscription = EventBus.getInstance().toObservable(UpdateProgress::class.java).subscribe {
            pb_down_progress.progress = it.progress
            // With progress 100 and forceUpdate false the screen finishes; with forceUpdate true
            // it stays on a full bar.
            if (!forceUpdate && it.progress >= 100) {
                finish()
            }
        }
    }

    override fun onBackPressed() {
        // In forced mode the Back press is swallowed.
        if (!forceUpdate) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        progressSubscription?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

}
