/*
 * Shows a page of service-term links. onCreate sets the layout, then setupTitle paints the title
 * bar white and sets its text, and setupListeners wires the back arrow to close the page and three
 * rows to each open WebViewActivity with its own fixed title string. Both setup calls must run
 * after setContentView, because they look up views by id, and those ids do not resolve before the
 * layout is set.
 */
package com.pridador.video.ui.my.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cylara.video.R
import com.pridador.delegatelib.BaseActivity
import com.cylara.video.R.id
import com.pridador.video.ui.other.WebViewActivity

class ServiceItemActivity : BaseActivity() {
    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, ServiceItemActivity::class.java))
        }
    }

    private fun setupTitle() {
        findViewById<View>(id.layout_title).setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.color_white
            )
        )
        val tvTitle: TextView = findViewById(id.tv_title_name)
        tvTitle.setText("服务条款")
    }

    private fun setupListeners() {
        findViewById<ImageView>(id.iv_title_back).setOnClickListener {
            finish()
        }
        // Each row passes only a title string to WebViewActivity, with no URL of its own.
        findViewById<RelativeLayout>(id.layout_protocol).setOnClickListener {
            WebViewActivity.start(this, "用户服务协议")
        }
        findViewById<RelativeLayout>(id.layout_item).setOnClickListener {
            WebViewActivity.start(this, "隐私保护政策")
        }
        findViewById<RelativeLayout>(id.layout_community).setOnClickListener {
            WebViewActivity.start(this, "美视社区管理规定")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_item)
        setupTitle()
        setupListeners()
    }
}
