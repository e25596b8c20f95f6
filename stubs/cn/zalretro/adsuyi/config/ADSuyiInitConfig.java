package cn.zalretro.adsuyi.config;

/** Stand-in for the ADSuyi aggregator's init settings: the app id and what the platforms may read of the device. */
public class ADSuyiInitConfig {
    private String appId;
    public boolean canUseWifiState, canUsePhoneState;

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private final ADSuyiInitConfig config = new ADSuyiInitConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        /**
         * Here this and the other setters that only return this ignore their argument; the
         * library's builder keeps each setting.
         */
        public Builder debug(boolean debug) {
            return this;
        }

        public Builder agreePrivacyStrategy(boolean agree) {
            return this;
        }

        public Builder isCanUseOaid(boolean can) {
            return this;
        }

        public Builder isCanUseWifiState(boolean can) {
            config.canUseWifiState = can;
            return this;
        }

        public Builder isCanUseLocation(boolean can) {
            return this;
        }

        public Builder isCanUsePhoneState(boolean can) {
            config.canUsePhoneState = can;
            return this;
        }

        public Builder filterThirdQuestion(boolean filter) {
            return this;
        }

        public ADSuyiInitConfig build() {
            return config;
        }
    }
}
