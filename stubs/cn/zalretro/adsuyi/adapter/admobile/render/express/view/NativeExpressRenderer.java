package cn.zalretro.adsuyi.adapter.admobile.render.express.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ad.model.AdItem;
import cn.zalretro.adsuyi.adapter.admobile.ad.NativeExpressAd;
import cn.zalretro.adsuyi.adapter.admobile.render.express.config.ExpressViewConfig;
import cn.zalretro.adsuyi.adapter.admobile.render.express.style.Padding;
import cn.zalretro.adsuyi.listener.ADSuyiImageLoaderCallback;
import cn.zalretro.adsuyi.util.ADSuyiImageLoader;

/**
 * Stands in for the admobile adapter's template renderer: the ad's title, picture (or video) and
 * text laid out by the layout type (0 picture then title, 1 and 4 title and text above the picture,
 * 2 and 3 the picture left or right of the texts) with the settings' sizes; a tap on it is the ad's
 * click, its close mark the ad's close.
 */
public class NativeExpressRenderer {
    private final FrameLayout nativeView;

    private NativeExpressRenderer(ViewGroup container, int layoutType, ExpressViewConfig config, NativeExpressAd ad, ADSuyiImageLoaderCallback imageCallback) {
        Context context = container.getContext();
        nativeView = new FrameLayout(context);
        nativeView.setLayoutParams(new ViewGroup.LayoutParams(config.width > 0 ? config.width : -1, config.height > 0 ? config.height : -2));
        LinearLayout body = new LinearLayout(context);
        boolean beside = layoutType == 2 || layoutType == 3;
        body.setOrientation(beside ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        body.setPadding(config.padding.left, config.padding.top, config.padding.right, config.padding.bottom);
        TextView title = text(context, ad.getAdTitle(), config.titleStyle.textSize, config.titleMaxLines, config.titleMargin);
        TextView desc = text(context, ((AdItem) ad.getAdapterAdInfo()).getDescription(), config.descStyle.textSize, config.descMaxLines, config.descMargin);
        View media;
        if (ad.isVideo()) {
            media = ad.createVideoView(nativeView);
        } else {
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            ADSuyiImageLoader.load(image, ad.getCoverUrl(), imageCallback);
            media = image;
        }
        LinearLayout.LayoutParams mediaParams = beside ? new LinearLayout.LayoutParams(0, -2, 1) : new LinearLayout.LayoutParams(-1, -2);
        mediaParams.setMargins(config.imageMargin.left, config.imageMargin.top, config.imageMargin.right, config.imageMargin.bottom);
        media.setLayoutParams(mediaParams);
        View texts = title;
        if (layoutType != 0) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.addView(title);
            column.addView(desc);
            column.setLayoutParams(beside ? new LinearLayout.LayoutParams(0, -2, 1) : new LinearLayout.LayoutParams(-1, -2));
            texts = column;
        }
        if (layoutType == 0 || layoutType == 2) {
            body.addView(media);
            body.addView(texts);
        } else {
            body.addView(texts);
            body.addView(media);
        }
        nativeView.addView(body);
        TextView close = new TextView(context);
        close.setText("×");
        close.setOnClickListener(ad::onCloseClick);
        nativeView.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        ad.setAdContainerClickListener(nativeView);
    }

    private static TextView text(Context context, String value, int sizeSp, int maxLines, Padding margin) {
        TextView view = new TextView(context);
        view.setText(value);
        if (sizeSp > 0) view.setTextSize(sizeSp);
        view.setMaxLines(maxLines);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.setMargins(margin.left, margin.top, margin.right, margin.bottom);
        view.setLayoutParams(params);
        return view;
    }

    public static NativeExpressRenderer create(ViewGroup container, int layoutType, ExpressViewConfig config, NativeExpressAd ad, ADSuyiImageLoaderCallback imageCallback) {
        return new NativeExpressRenderer(container, layoutType, config, ad, imageCallback);
    }

    public View getNativeView() {
        return nativeView;
    }
}
