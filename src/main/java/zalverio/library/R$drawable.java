/*
 * Holds integer drawable resource IDs as static constants, so code can refer to each drawable by
 * name instead of by raw number. The class is final and its only constructor is private, so it
 * works purely as a namespace: it cannot be subclassed or instantiated.
 */
package zalverio.library;

public final class R$drawable {
    public static final int admob_ad_install_icon = 2131230805;
    public static final int admob_ad_scheme_icon = 2131230806;
    public static final int admobile_download_confirm_background_confirm = 2131230807;
    public static final int admobile_download_confirm_background_landscape = 2131230808;
    public static final int admobile_download_confirm_background_portrait = 2131230809;
    public static final int admobile_ic_download_confirm_close = 2131230810;
    public static final int admobile_icon_back = 2131230811;
    public static final int admobile_icon_play = 2131230812;
    public static final int admobile_reward_close = 2131230813;
    public static final int admobile_reward_mute = 2131230814;
    public static final int admobile_reward_voice = 2131230815;
    public static final int admobile_with_text_ad_logo = 2131230816;
    public static final int selector_admobile_blue_pressed = 2131231912;
    public static final int shape_admobile_75cccccc_circle = 2131231916;
    public static final int shape_admobile_ff3790ef_radius36 = 2131231917;
    public static final int shape_admobile_ffffffff_radius4 = 2131231918;

    private R$drawable() {
    }
}
