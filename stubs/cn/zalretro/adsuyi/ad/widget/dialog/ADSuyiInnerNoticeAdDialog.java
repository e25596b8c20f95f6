package cn.zalretro.adsuyi.ad.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNoticeListener;
import cn.zalretro.adsuyi.ad.widget.notice.ADSuyiNoticeAdContainer;
import cn.zalretro.adsuyi.listener.ADSuyiImageLoaderCallback;
import cn.zalretro.adsuyi.util.ADSuyiDisplayUtil;
import cn.zalretro.adsuyi.util.ADSuyiImageLoader;

/**
 * Stand-in for the ADSuyi aggregator's in-app notice: a strip at the top (style 1) or bottom of the
 * screen with the picture, title, text and the platform's mark; a tap on it is a whole-notice click,
 * its close button a manual dismiss, and it dismisses itself after 5 seconds.
 */
public class ADSuyiInnerNoticeAdDialog extends Dialog {
    public static final long SHOW_MILLIS = 5000;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable autoDismiss = () -> dismiss(false);
    private final ADSuyiNoticeAdContainer container;
    private final ImageView image, mark;
    private final TextView title, desc, close;
    private ADSuyiNoticeListener listener;

    public ADSuyiInnerNoticeAdDialog(Activity activity, int noticeStyle) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        container = new ADSuyiNoticeAdContainer(activity);
        container.setBackgroundColor(0xFFFFFFFF);
        int size = ADSuyiDisplayUtil.dp2px(48);
        image = new ImageView(activity);
        container.addView(image, new LinearLayout.LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(activity);
        desc = new TextView(activity);
        texts.addView(title);
        texts.addView(desc);
        container.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mark = new ImageView(activity);
        container.addView(mark, new LinearLayout.LayoutParams(size / 2, size / 2));
        close = new TextView(activity);
        close.setText("×");
        container.addView(close);
        container.setOnClickListener(v -> {
            if (listener != null) listener.onClick(true);
        });
        close.setOnClickListener(v -> dismiss(true));
        setContentView(container);
        if (getWindow() != null) {
            getWindow().setGravity(noticeStyle == 1 ? Gravity.TOP : Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public ADSuyiNoticeAdContainer getNoticeAdContainer() {
        return container;
    }

    public void setNotificationListener(ADSuyiNoticeListener listener) {
        this.listener = listener;
    }

    public void render(String imageUrl, String titleText, String descText, String markUrl, ADSuyiImageLoaderCallback callback) {
        title.setText(titleText);
        desc.setText(descText);
        ADSuyiImageLoader.load(image, imageUrl, callback);
        ADSuyiImageLoader.load(mark, markUrl, null);
    }

    @Override
    public void show() {
        super.show();
        main.postDelayed(autoDismiss, SHOW_MILLIS);
    }

    private void dismiss(boolean manually) {
        if (!isShowing()) return;
        dismiss();
        if (listener != null) {
            if (manually) listener.onManuallyDismiss();
            else listener.onAutoDismiss();
        }
    }

    public void release() {
        main.removeCallbacks(autoDismiss);
        listener = null;
        dismiss();
    }
}
