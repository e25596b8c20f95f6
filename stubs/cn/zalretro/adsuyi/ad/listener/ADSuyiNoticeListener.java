package cn.zalretro.adsuyi.ad.listener;

/** Stand-in for the ADSuyi aggregator's in-app notice dialog events. */
public interface ADSuyiNoticeListener {
    /** allClick: the tap was on the notice as a whole, not on its button. */
    void onClick(boolean allClick);

    void onManuallyDismiss();

    void onAutoDismiss();
}
