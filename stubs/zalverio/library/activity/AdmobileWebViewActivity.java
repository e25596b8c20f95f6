package zalverio.library.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cylara.video.R;

import app.ads.web.WebViewHelper;

/** Stand-in for the zalverio library's plain web page (such as an app's privacy policy) under a title. */
public class AdmobileWebViewActivity extends FragmentActivity {
    private WebView webView;

    public static void start(Context context, String url, String title) {
        context.startActivity(new Intent(context, AdmobileWebViewActivity.class).putExtra("url", url).putExtra("title", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admobile_activity_normal_web);
        ((TextView) findViewById(R.id.admad_library_title)).setText(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.admobile_webView);
        WebViewHelper.prepare(webView);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        WebViewHelper.release(webView);
        super.onDestroy();
    }
}
