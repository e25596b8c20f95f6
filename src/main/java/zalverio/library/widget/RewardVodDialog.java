/*
 * Presents a full-screen, dimmed dialog for an ad with a cover, title, description, close control
 * and click area, plus a label that shakes while the dialog shows. The constructor sets the
 * content view, builds the cover as a WebView when HTML is given or an ImageView otherwise, binds
 * the two click listeners, fills in texts and image, then sizes the window; the order matters
 * because bindContent reads fields that initCoverView assigns. show starts an endless shake
 * animation, and dismiss stops it and hands the WebView to WebViewHelper for release.
 */
package zalverio.library.widget;

import com.cylara.video.R;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ads.core.AdSdk;
import app.ads.image.ImageLoader;
import app.ads.web.WebViewHelper;

public class RewardVodDialog extends Dialog {

    public WebView coverWebView;
    public ImageView coverImageView;
    public TextView titleView;
    public TextView descView;
    public TextView functionView;
    public ObjectAnimator shakeAnimator;
    /**
     * Same view that bindClickListeners attaches the ad click listener to; exposed through
     * getClickArea.
     */
    public FrameLayout clickArea;

    public FrameLayout getClickArea() {
        return clickArea;
    }

    public RewardVodDialog(@NonNull Context context, String imageUrl, String title,
                           String desc, String htmlContent,
                           View.OnClickListener closeListener,
                           View.OnClickListener clickListener) {
        super(context, R.style.admobile_reward_common_dialog);
        // Content must be set first, since every later step looks its views up by id.
        setContentView(R.layout.layout_admobile_reward_vod_dialog);
        initCoverView(htmlContent);
        bindClickListeners(closeListener, clickListener);
        bindContent(imageUrl, title, desc);
        setWindowLayout();
    }

    public final void bindClickListeners(View.OnClickListener closeClick, View.OnClickListener adClick) {
        View closeView = findViewById(R.id.admad_library_iv_close);
        closeView.setOnClickListener(closeClick);
        View clickView = findViewById(R.id.admad_library_fl_click);
        clickView.setOnClickListener(adClick);
    }

    public final void initCoverView(String htmlContent) {
        titleView = findViewById(R.id.admad_library_tv_title);
        descView = findViewById(R.id.admad_library_tv_desc);
        functionView = findViewById(R.id.admad_library_tv_function);
        clickArea = findViewById(R.id.admad_library_fl_click);

        RelativeLayout coverContainer = findViewById(R.id.admad_library_rl_cover);
        // Only one of coverImageView and coverWebView is created; the other stays null, and
        // bindContent checks which one exists.
        if (TextUtils.isEmpty(htmlContent)) {
            coverImageView = new ImageView(getContext());
            coverImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Inserted at index 0 so it is drawn beneath the container's other children.
            coverContainer.addView(coverImageView, 0,
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        } else {
            // Created with the application context rather than the dialog's, and configured by
            // WebViewHelper before content loads.
            coverWebView = new WebView(getContext().getApplicationContext());
            WebViewHelper.prepare(coverWebView);

            try {
                String mimeType = "text/html";
                String encoding = "utf-8";
                // Loaded as inline HTML with no base URL or history URL; a failure is only
                // printed, and the WebView is still added to the layout.
                coverWebView.loadDataWithBaseURL(null, htmlContent, mimeType, encoding, null);
            } catch (Exception e) {
                e.printStackTrace();
            }

            coverContainer.addView(coverWebView, 0,
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public final void bindContent(String imageUrl, String title, String desc) {
        titleView.setText(title);
        descView.setText(desc);

        ImageLoader imageLoader = AdSdk.getInstance().getCallback();
        // The cover image loads only for an ImageView cover, with a non-null URL and a registered
        // loader; with an HTML cover the URL is ignored.
        if (imageLoader != null && imageUrl != null) {
            if (coverImageView != null) {
                imageLoader.loadImage(coverImageView.getContext(), imageUrl, coverImageView);
            }
        }
    }

    @Override
    public void dismiss() {
        // Runs before super.dismiss so the WebView and animator are released while the dialog
        // still exists; coverWebView is null for image covers.
        WebViewHelper.release(coverWebView);
        stopShakeAnimation();
        super.dismiss();
    }

    public final void setWindowLayout() {
        try {
            Window dialogWindow = getWindow();
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams wl = dialogWindow.getAttributes();
                // Both dimensions fill the screen with a 0.75 dim behind; failures are printed and
                // the window keeps its style defaults.
                wl.width = WindowManager.LayoutParams.MATCH_PARENT;
                wl.height = WindowManager.LayoutParams.MATCH_PARENT;
                wl.dimAmount = 0.75f;
                dialogWindow.setAttributes(wl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startShakeAnimation() {
        if (functionView != null) {
            try {
                // Keyframes every 10% swing between -10 and +10 degrees, starting and ending at 0;
                // over the 3000 ms duration each of the ten swings lasts 300 ms.
                PropertyValuesHolder rotateValues = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                        Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(0.1f, -10f),
                        Keyframe.ofFloat(0.2f, 10f), Keyframe.ofFloat(0.3f, -10f),
                        Keyframe.ofFloat(0.4f, 10f), Keyframe.ofFloat(0.5f, -10f),
                        Keyframe.ofFloat(0.6f, 10f), Keyframe.ofFloat(0.7f, -10f),
                        Keyframe.ofFloat(0.8f, 10f), Keyframe.ofFloat(0.9f, -10f),
                        Keyframe.ofFloat(1.0f, 0f));
                shakeAnimator = ObjectAnimator.ofPropertyValuesHolder(functionView, rotateValues);
                shakeAnimator.setDuration(3000);
                // Repeats without end, so it runs until stopShakeAnimation cancels it.
                shakeAnimator.setRepeatCount(ValueAnimator.INFINITE);
                shakeAnimator.start();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cancels and drops the animator so a later start builds a fresh one.
     */
    public final void stopShakeAnimation() {
        try {
            if (shakeAnimator != null) {
                shakeAnimator.cancel();
                shakeAnimator = null;
            }
            if (functionView != null) {
                functionView.clearAnimation();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        super.show();
        // The shake starts only after the window is shown, and each show builds a new animator.
        startShakeAnimation();
    }
}
