package cn.zalretro.adsuyi.ad.entity;

/** Stand-in for the ADSuyi aggregator's request extras: the ad size and template style. */
public class ADSuyiExtraParams {
    private ADSuyiAdSize adSize;
    private ADSuyiAdNativeStyle nativeStyle;

    public ADSuyiAdNativeStyle getNativeStyle() {
        return nativeStyle;
    }

    public ADSuyiAdSize getAdSize() {
        return adSize;
    }

    public static class Builder {
        private final ADSuyiExtraParams params = new ADSuyiExtraParams();

        public Builder adSize(ADSuyiAdSize size) {
            params.adSize = size;
            return this;
        }

        /**
         * This stub ignores mute; the real builder keeps it for native video.
         */
        public Builder nativeAdPlayWithMute(boolean mute) {
            return this;
        }

        public ADSuyiExtraParams build() {
            return params;
        }
    }
}
