package cn.zalretro.adsuyi.adapter.admobile.render.banner.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zalretro.adsuyi.listener.ADSuyiImageLoaderCallback;
import cn.zalretro.adsuyi.util.ADSuyiImageLoader;

/**
 * Stands in for the admobile adapter's banner layouts: the picture alone (render type 1), or the
 * picture with title and text (2 and 4) and the action button when there is its text; a close mark
 * in the corner.
 */
public class BannerViewHolder {
    private final FrameLayout content;
    private final LinearLayout clickView;
    private final ImageView image;
    private final TextView title, desc, close;
    private ADSuyiImageLoaderCallback imageCallback;

    private BannerViewHolder(Context context, int renderType, String buttonText, ADSuyiImageLoaderCallback imageCallback) {
        this.imageCallback = imageCallback;
        content = new FrameLayout(context);
        clickView = new LinearLayout(context);
        image = new ImageView(context);
        image.setAdjustViewBounds(true);
        title = new TextView(context);
        desc = new TextView(context);
        clickView.addView(image, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, renderType == 1 ? 1 : 0.4f));
        if (renderType != 1) {
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.addView(title);
            texts.addView(desc);
            clickView.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.6f));
            if (!TextUtils.isEmpty(buttonText)) {
                TextView button = new TextView(context);
                button.setText(buttonText);
                clickView.addView(button);
            }
        }
        content.addView(clickView, new FrameLayout.LayoutParams(-1, -1));
        close = new TextView(context);
        close.setText("×");
        content.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
    }

    public static BannerViewHolder create(ViewGroup parent, int renderType, String buttonText, ADSuyiImageLoaderCallback imageCallback) {
        return new BannerViewHolder(parent.getContext(), renderType, buttonText, imageCallback);
    }

    public View getClickView() { return clickView; }

    public View getContentView() { return content; }

    public View getCloseView() { return close; }

    public void bindData(String imageUrl, String titleText, String descText) {
        title.setText(titleText);
        desc.setText(descText);
        ADSuyiImageLoader.load(image, imageUrl, new ADSuyiImageLoaderCallback() {
            @Override
            public void onSuccess() {
                if (imageCallback != null) imageCallback.onSuccess();
            }

            @Override
            public void onError() {
                if (imageCallback != null) imageCallback.onError();
            }
        });
    }

    public void release() {
        imageCallback = null;
    }
}
