package app.ads.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.core.ClickInfo;
import ad.model.AdInfo;
import ad.model.AdItem;
import app.ads.download.DownloadController;
import app.ads.download.DownloadManager;
import app.ads.download.task.DownloadInfo;
import app.download.AdReporter;
import zalverio.library.activity.AdDetailActivity;
import zalverio.library.widget.DownloadConfirmDialog;
import zalverio.library.widget.DownloadStatusView;

/**
 * Stand-in for the Lumiad ad SDK core's handling of what its host reports on an ad's view: an
 * exposure sends the impression pings, a click the click pings (once each, through AdReporter),
 * then an ad promoting an app asks to download it (DownloadConfirmDialog, then the status strip at
 * the bottom of the screen) and any other opens its landing page.
 */
public class AdInteraction {

    public static DownloadInfo info(AdItem ad) {
        DownloadInfo info = DownloadManager.getInstance().getInfo(ad.adId);
        if (info == null) DownloadManager.getInstance().putInfo(ad.adId, info = new DownloadInfo(ad));
        return info;
    }

    public static void exposed(AdItem ad, View view) {
        DownloadInfo info = info(ad);
        if (info.shownAt == 0) info.shownAt = System.currentTimeMillis();
        new AdReporter(ad.adId).reportImpressions();
    }

    public static void clicked(AdItem ad, View view) {
        info(ad).click = clickAt(view);
        new AdReporter(ad.adId).reportClicks();
        Activity activity = activityOf(view.getContext());
        if (!TextUtils.isEmpty(ad.pkg) && !TextUtils.isEmpty(ad.url)) {
            if (activity != null) confirmDownload(activity, ad);
            else DownloadController.getInstance().downloadAd(ad.adId, ad.url, ad.title, ad.pkg, true);
        } else if (!TextUtils.isEmpty(ad.url)) {
            AdDetailActivity.start(view.getContext(), ad.url, ad.adId);
        }
    }

    /** A tap at the view's centre. */
    private static ClickInfo clickAt(View view) {
        ClickInfo click = new ClickInfo();
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        click.downX = click.upX = view.getWidth() / 2;
        click.downY = click.upY = view.getHeight() / 2;
        click.downSX = click.upSX = at[0] + click.downX;
        click.downSY = click.upSY = at[1] + click.downY;
        return click;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    private static void confirmDownload(final Activity activity, final AdItem ad) {
        DownloadConfirmDialog dialog = new DownloadConfirmDialog(activity, new DownloadConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                final DownloadStatusView strip = new DownloadStatusView(activity, ad.adId, ad.url, ad.adico, ad.title, ad.content, ad.pkg, true);
                strip.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        strip.unregisterReceiver();
                    }
                });
                ((ViewGroup) activity.findViewById(android.R.id.content)).addView(strip,
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                strip.start(activity);
            }

            @Override
            public void onCancel() {
            }
        });
        AdInfo app = ad.adParams != null ? ad.adParams : new AdInfo();
        // The parser files the promotion's developer under imageUrl, its privacy page under videoUrl and its permissions under iconUrl.
        dialog.bindAppInfo(ad.adico, app.title, app.description, app.imageUrl, app.iconUrl, app.videoUrl);
        dialog.show();
    }
}
