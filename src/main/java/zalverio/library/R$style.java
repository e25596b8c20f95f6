/*
 * Holds integer style and theme resource IDs as constants for APIs that take a style reference.
 * The private constructor blocks instantiation.
 */
package zalverio.library;

public final class R$style {
    public static final int Theme_Dialog_TTDownload = 2131755497;
    public static final int admobile_DownloadConfirmDialogAnimationRight = 2131755820;
    public static final int admobile_DownloadConfirmDialogAnimationUp = 2131755821;
    public static final int admobile_DownloadConfirmDialogFullScreen = 2131755822;
    public static final int admobile_reward_common_dialog = 2131755823;
    public static final int admobile_transparent = 2131755824;

    private R$style() {
    }
}
