/*
 * Holds integer layout resource IDs. AdDetailActivity2.onCreate passes activity_admad_detail to
 * setContentView, so that constant must keep matching the detail page layout. The private
 * constructor prevents instantiation.
 */
package zalverio.library;

public final class R$layout {
    public static final int activity_admad_detail = 2131492894;
    public static final int activity_admobile_reward_vod = 2131492895;
    public static final int admobile_activity_app_permissions = 2131492932;
    public static final int admobile_activity_download_apk_layout = 2131492933;
    public static final int admobile_activity_normal_web = 2131492934;
    public static final int admobile_download_confirm_dialog_landscape = 2131492935;
    public static final int admobile_download_confirm_dialog_portrait = 2131492936;
    public static final int layout_admobile_download_status = 2131493385;
    public static final int layout_admobile_draw_vod_style = 2131493386;
    public static final int layout_admobile_reward_vod_dialog = 2131493387;

    private R$layout() {
    }
}
