/*
 * Maps view ID names to integer constants that code passes to findViewById. AdDetailActivity2
 * reads eight of them: content, json_loading, layout_webView, video_fullView, title, rl_title,
 * pb_progress and backlayout.
 */
package zalverio.library;

public final class R$id {
    public static final int admad_app_permissions = 2131296355;
    public static final int admad_library_back_icon = 2131296356;
    /**
     * Click target for the back handler set in setBackButtonListener, which finishes the activity.
     */
    public static final int admad_library_backlayout = 2131296357;
    public static final int admad_library_close_tv = 2131296358;
    public static final int admad_library_content = 2131296359;
    public static final int admad_library_fl_click = 2131296360;
    public static final int admad_library_iv_ad_icon = 2131296361;
    public static final int admad_library_iv_close = 2131296362;
    public static final int admad_library_iv_image = 2131296363;
    public static final int admad_library_iv_mute = 2131296364;
    public static final int admad_library_iv_skip = 2131296365;
    public static final int admad_library_iv_status_icon = 2131296366;
    public static final int admad_library_json_loading = 2131296367;
    /**
     * Host FrameLayout into which initViews adds a WebView built in code. If this lookup returns
     * null, the addView call throws and the exception is caught, so webView stays set but is never
     * attached.
     */
    public static final int admad_library_layout_webView = 2131296368;
    public static final int admad_library_ll_ad_content = 2131296369;
    /**
     * Looked up into progressBar only after the WebView check in initViews, so it stays null when
     * no WebView was made.
     */
    public static final int admad_library_pb_progress = 2131296370;
    public static final int admad_library_progress_bar = 2131296371;
    public static final int admad_library_rl_ad_content = 2131296372;
    public static final int admad_library_rl_ad_data = 2131296373;
    public static final int admad_library_rl_cover = 2131296374;
    public static final int admad_library_rl_parent = 2131296375;
    public static final int admad_library_rl_title = 2131296376;
    public static final int admad_library_title = 2131296377;
    public static final int admad_library_tv_action = 2131296378;
    public static final int admad_library_tv_ad_desc = 2131296379;
    public static final int admad_library_tv_ad_status = 2131296380;
    public static final int admad_library_tv_ad_title = 2131296381;
    public static final int admad_library_tv_count_down = 2131296382;
    public static final int admad_library_tv_desc = 2131296383;
    public static final int admad_library_tv_function = 2131296384;
    public static final int admad_library_tv_status = 2131296385;
    public static final int admad_library_tv_title = 2131296386;
    /**
     * Container that onDestroy empties before it destroys the WebView.
     */
    public static final int admad_library_video_fullView = 2131296387;
    public static final int admobile_download_confirm_close = 2131296388;
    public static final int admobile_download_confirm_confirm = 2131296389;
    public static final int admobile_download_confirm_tv_app_agreement = 2131296390;
    public static final int admobile_download_confirm_tv_app_developer = 2131296391;
    public static final int admobile_download_confirm_tv_app_logo = 2131296392;
    public static final int admobile_download_confirm_tv_app_name = 2131296393;
    public static final int admobile_download_confirm_tv_app_permissions = 2131296394;
    public static final int admobile_download_confirm_tv_app_version = 2131296395;
    public static final int admobile_webView = 2131296396;
    public static final int download_confirm_root = 2131296640;

    /**
     * The private constructor keeps this constant holder from being instantiated.
     */
    private R$id() {
    }
}
