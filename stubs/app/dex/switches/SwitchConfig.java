package app.dex.switches;

/**
 * Stand-in for the Lumiad ad SDK core's switches, as its host sets them: the banner switch lets the
 * phone's identifiers (IMEI, MEID, IMSI) into ad requests, the flow switch the Wi-Fi MAC.
 */
public class SwitchConfig {
    private final boolean bannerEnabled, flowEnabled;

    public SwitchConfig(boolean bannerEnabled, boolean flowEnabled) {
        this.bannerEnabled = bannerEnabled;
        this.flowEnabled = flowEnabled;
    }

    public boolean isBannerEnabled() { return bannerEnabled; }

    public boolean isFlowEnabled() { return flowEnabled; }
}
