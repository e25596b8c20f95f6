package cn.zalretro.adsuyi.adapter.admobile.render.interstitial.view;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ad.model.AdItem;
import ad.model.VideoAd;
import cn.zalretro.adsuyi.listener.ADSuyiImageLoaderCallback;
import cn.zalretro.adsuyi.util.ADSuyiImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the admobile adapter's interstitial layouts: a centred card with the picture
 * (render type 1), the picture with title, text and button (2) or the video (4); the close button
 * above the card's corner, or below the card for ad position 1.
 */
public class InterstitialRenderer {
    private final ViewGroup parent;
    private final int renderType;
    private final AdItem ad;
    private ADSuyiImageLoaderCallback imageCallback;
    private final List<View> clickViews = new ArrayList<>();
    private int adPosition;
    private LinearLayout content;
    private FrameLayout adContainer;
    private ImageView close;

    private InterstitialRenderer(ViewGroup parent, int renderType, AdItem ad, ADSuyiImageLoaderCallback imageCallback) {
        this.parent = parent;
        this.renderType = renderType;
        this.ad = ad;
        this.imageCallback = imageCallback;
    }

    public static InterstitialRenderer create(ViewGroup parent, int renderType, AdItem ad, ADSuyiImageLoaderCallback imageCallback) {
        return new InterstitialRenderer(parent, renderType, ad, imageCallback);
    }

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    public void initView() {
        content = new LinearLayout(parent.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        adContainer = new FrameLayout(parent.getContext());
        if (renderType == 4) {
            adContainer.addView(((VideoAd) ad).getVideoView(parent.getContext(), true));
        } else {
            ImageView image = new ImageView(parent.getContext());
            image.setAdjustViewBounds(true);
            adContainer.addView(image);
            ADSuyiImageLoader.load(image, ad.getImageUrl(), new ADSuyiImageLoaderCallback() {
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
        close = new ImageView(parent.getContext());
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        if (adPosition != 1) content.addView(close, new LinearLayout.LayoutParams(-2, -2));
        content.addView(adContainer);
        clickViews.add(adContainer);
        if (renderType == 2) {
            TextView title = new TextView(parent.getContext()), desc = new TextView(parent.getContext());
            title.setText(ad.getTitle());
            desc.setText(ad.getDescription());
            content.addView(title);
            content.addView(desc);
            if (!TextUtils.isEmpty(ad.getButtonText())) {
                TextView button = new TextView(parent.getContext());
                button.setText(ad.getButtonText());
                content.addView(button);
                clickViews.add(button);
            }
        }
        if (adPosition == 1) content.addView(close, new LinearLayout.LayoutParams(-2, -2));
    }

    public View getContentView() { return content; }

    /** The card takes four fifths of the screen's width. */
    public void setScreenSize(int width, int height) {
        adContainer.setLayoutParams(new LinearLayout.LayoutParams(width * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public ViewGroup getAdContainer() { return adContainer; }

    public List<View> getClickViews() { return clickViews; }

    public ImageView getCloseView() { return close; }

    public void release() {
        imageCallback = null;
    }
}
