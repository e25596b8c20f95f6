/*
 * Shows a modal confirmation before an app download, with layout, background, window size and
 * entry animation picked from the orientation captured at construction. The constructor inflates
 * the views through initViews, so bindAppInfo can be called afterwards to fill in icon, name,
 * version and developer and to wire the permissions and privacy links to their activities. The
 * close and confirm buttons notify the ConfirmListener before dismissing, and cancel notifies
 * onCancel as well. onStart sizes the window as a fraction of the screen each time the dialog
 * starts.
 */
package zalverio.library.widget;

import com.cylara.video.R;
import zalverio.library.activity.AdmobileAppPermissionsActivity;
import zalverio.library.activity.AdmobileWebViewActivity;
import zalverio.library.widget.roundimage.AdmobileRoundedImageView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.ads.core.AdSdk;
import app.device.ScreenMetrics;
import app.ads.image.ImageLoader;

public class DownloadConfirmDialog extends Dialog implements View.OnClickListener {

    public Context dialogContext;
    public TextView closeView;
    public Button confirmButton;

    /**
     * Read once in the constructor; initViews and onStart both branch on it, so a rotation while
     * the dialog exists does not change its layout or size.
     */
    public int orientation;
    /**
     * May be null; every call to it below is guarded by a null check.
     */
    public ConfirmListener listener;

    public AdmobileRoundedImageView appLogoView;
    public TextView appNameView;
    public TextView appVersionView;
    public TextView appDeveloperView;
    public TextView appPermissionsView;
    public TextView appAgreementView;

    public DownloadConfirmDialog(Context context, ConfirmListener confirmListener) {
        // The full-screen style is applied through the superclass constructor, before any content
        // is set.
        super(context, R.style.admobile_DownloadConfirmDialogFullScreen);
        this.dialogContext = context;
        this.listener = confirmListener;

        // Retrieve the current device orientation (portrait or landscape)
        this.orientation = context.getResources().getConfiguration().orientation;

        // Hide the dialog title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Prevent dismissing the dialog when touching outside
        setCanceledOnTouchOutside(false);

        // Runs last so the no-title feature request above comes before setContentView, as Android
        // requires; the view fields are only non-null after this call.
        initViews();
    }

    /**
     * Static accessor for the context the dialog was built with.
     */
    public static Context getDialogContext(DownloadConfirmDialog dialog) {
        return dialog.dialogContext;
    }

    /**
     * Only ORIENTATION_PORTRAIT gets the portrait layout; any other value, including undefined,
     * gets the landscape layout.
     */
    public final void initViews() {
        // Inflate the appropriate layout based on orientation
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(R.layout.admobile_download_confirm_dialog_portrait);
        } else {
            setContentView(R.layout.admobile_download_confirm_dialog_landscape);
        }

        // Unlike the layout, the background is set only for the two known orientations, so an
        // undefined orientation keeps the landscape layout's own background.
        View rootView = findViewById(R.id.download_confirm_root);
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            rootView.setBackgroundResource(R.drawable.admobile_download_confirm_background_portrait);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rootView.setBackgroundResource(R.drawable.admobile_download_confirm_background_landscape);
        }

        // Initialize the close button and set a click listener
        closeView = findViewById(R.id.admobile_download_confirm_close);
        closeView.setOnClickListener(this);

        // Initialize the confirm button and set a click listener
        confirmButton = findViewById(R.id.admobile_download_confirm_confirm);
        confirmButton.setOnClickListener(this);

        // Initialize app info TextViews and ImageView
        appLogoView = findViewById(R.id.admobile_download_confirm_tv_app_logo);
        appNameView = findViewById(R.id.admobile_download_confirm_tv_app_name);
        appVersionView = findViewById(R.id.admobile_download_confirm_tv_app_version);
        appDeveloperView = findViewById(R.id.admobile_download_confirm_tv_app_developer);
        appPermissionsView = findViewById(R.id.admobile_download_confirm_tv_app_permissions);
        appAgreementView = findViewById(R.id.admobile_download_confirm_tv_app_agreement);
    }

    /**
     * Call after construction. Name, version and developer are set only when non-empty, so null or
     * empty values leave the layout's default text; version and developer get a fixed label
     * prefix. The permission and privacy strings are captured by the click handlers and passed on
     * only when tapped.
     */
    public void bindAppInfo(final String appIcon, String appName,
                            String appVersion, String appDeveloper,
                            final String appPermissions, final String appPrivacy) {
        // The icon loads only when the SDK has an image loader callback registered; otherwise the
        // logo view is left as laid out, without the 20 px corner radius.
        ImageLoader imageLoader = AdSdk.getInstance().getCallback();
        if (appLogoView != null && imageLoader != null) {
            appLogoView.setCornerRadius(20.0F);
            imageLoader.loadImage(dialogContext, appIcon, appLogoView);
        }

        if (appNameView != null && !TextUtils.isEmpty(appName)) {
            appNameView.setText(appName);
        }

        if (appVersionView != null && !TextUtils.isEmpty(appVersion)) {
            appVersionView.setText("版本号：" + appVersion);
        }

        if (appDeveloperView != null && !TextUtils.isEmpty(appDeveloper)) {
            appDeveloperView.setText("开发者：" + appDeveloper);
        }

        appPermissionsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdmobileAppPermissionsActivity.start(dialogContext, appPermissions);
            }
        });

        appAgreementView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdmobileWebViewActivity.start(dialogContext, appPrivacy, "隐私协议");
            }
        });
    }

    /**
     * Runs on back press or any other cancel, so the listener hears onCancel here as well as from
     * the close button.
     */
    @Override
    public void cancel() {
        super.cancel();
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onClick(View v) {
        // Each button notifies the listener first and then dismisses; dismiss does not go through
        // cancel, so a close tap yields a single onCancel.
        if (v == closeView) {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        } else if (v == confirmButton) {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        }
    }

    @Override
    public void onStart() {
        // Width defaults to 1080 before the try; if either metric call throws, height falls back
        // to 1920 and width stays 1080, so a failure sizes the window from 1080 by 1920.
        int screenHeight;
        int screenWidth = 1080;
        try {
            screenHeight = ScreenMetrics.getScreenHeight();
            screenWidth = ScreenMetrics.getScreenWidth();
        } catch (Exception e) {
            screenHeight = 1920;
        }

        Window dialogWindow = this.getWindow();
        // A transparent background and zero decor padding let the inflated layout's own background
        // reach the window edges.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Portrait takes 80% of width and 50% of height, landscape 70% by 80%; on a 1080 by 1920
        // portrait screen that is 864 by 960 pixels. Other orientations keep the window's existing
        // size and gravity and only get the dim below.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            lp.width = (int) (screenWidth * 0.8);
            lp.height = (int) (screenHeight * 0.5);
            lp.gravity = Gravity.CENTER;
            lp.windowAnimations = R.style.admobile_DownloadConfirmDialogAnimationUp;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = (int) (screenWidth * 0.7);
            lp.height = (int) (screenHeight * 0.8);
            lp.gravity = Gravity.CENTER;
            lp.windowAnimations = R.style.admobile_DownloadConfirmDialogAnimationUp;
        }

        lp.dimAmount = 0.5F;
        dialogWindow.setAttributes(lp);
        // Once the dialog is on screen the window animation style is reset to 0, so the up
        // animation set above is not used for later window transitions; any failure there is
        // ignored.
        this.setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                try {
                    getWindow().setWindowAnimations(0);
                } catch (Throwable ignored) {

                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Receives one callback per button tap, plus onCancel for every cancel.
     */
    public static interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
