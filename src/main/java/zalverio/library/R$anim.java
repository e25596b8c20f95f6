/*
 * Holds integer animation resource IDs as constants for other code to look up.
 */
package zalverio.library;

public final class R$anim {
    public static final int admobile_download_confirm_dialog_slide_right_in = 2130771980;
    public static final int admobile_download_confirm_dialog_slide_up = 2130771981;

    private R$anim() {
    }
}
