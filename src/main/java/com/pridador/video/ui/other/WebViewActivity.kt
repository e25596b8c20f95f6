/*
 * Shows a titled web page in a WebView. Callers open it through the companion launchers, which
 * pass a title and optionally a URL as intent extras. onCreate sets the header from the title and
 * configures the WebView before loading anything. It then loads the passed URL, or else picks a
 * fixed page by matching the title text.
 */
package com.pridador.video.ui.other

import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cylara.video.R
import com.pridador.delegatelib.BaseActivity
import kotlinx.android.synthetic.main.activity_webview.*

class WebViewActivity : BaseActivity() {

    companion object {

        /**
         * Sends only a title, so onCreate has to find the page by matching this title against its
         * fixed cases; any other title leaves the WebView blank.
         */
        fun start(context: Context, title: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }

        /**
         * With a url extra, onCreate loads that address directly and ignores the title when
         * choosing the page.
         */
        fun launchWithUrl(context: Context, title: String, url: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    /**
     * Any SSL error cancels the request, so a page with a bad certificate stops
     * loading instead of being shown.
     */
    internal class SslCancellingWebViewClient : WebViewClient() {
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            handler?.cancel()
        }
    }

    // Must run before any loadUrl call so that the SSL-cancelling client and these settings
    // already apply to the first page.
    private fun initWebSettings() {
        wv_webview.webViewClient = SslCancellingWebViewClient()

        val ws: WebSettings = wv_webview.settings

        ws.javaScriptEnabled = true
        ws.setSupportZoom(true)
        ws.builtInZoomControls = false
        // LOAD_NO_CACHE fetches every page from the network, so changes to the served pages show
        // on the next open.
        ws.cacheMode = WebSettings.LOAD_NO_CACHE

        ws.javaScriptCanOpenWindowsAutomatically = true  //支持 JavaScript 新窗口。
        ws.domStorageEnabled = true  //启用或禁用 DOM 缓存
        ws.allowFileAccess = true //是否允许 WebView 使用 File 协议

        ws.loadWithOverviewMode = true
        //支持Https、Http混合显示
        ws.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        val title = intent.getStringExtra("title")
        tv_title_name.text = title

        initWebSettings()

        if(intent.hasExtra("url")) {
            // hasExtra only checks that the key is present; if the url extra is null, an empty
            // string is loaded and the title-based pages are not used.
            wv_webview.loadUrl(intent.getStringExtra("url") ?: "")
        } else {
            // There is no else branch, so a title that matches none of the three cases loads
            // nothing.
            when (title) {
                "用户服务协议" -> {
                    wv_webview.loadUrl("http://www.video-app.example/user_protocol.html")
                }
                "隐私保护政策" -> {
                    // The privacy page is chosen by application package name, so a build with a
                    // different package ID gets the second page.
                    if (packageName == "com.cylara.video")
                        wv_webview.loadUrl("https://app-v2.video-docs.example/doc/app/privacy_protection.html")
                    else
                        wv_webview.loadUrl("http://www.video-app.example/privacy_protection.html")
                }
                "美视社区管理规定" -> {
                    wv_webview.loadUrl("http://www.video-app.example/community.html")
                }
            }
        }

        iv_title_back.setOnClickListener { finish() }
    }
}
