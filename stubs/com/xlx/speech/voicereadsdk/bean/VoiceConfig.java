/*
 * Only appId is kept; appSecret, showToast, debug and showLoadingView are ignored here, unlike the
 * SDK, which uses them.
 */
package com.xlx.speech.voicereadsdk.bean;

/** Stand-in for the XLX voice-ad SDK's init settings. */
public class VoiceConfig {
    String appId;

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private final VoiceConfig config = new VoiceConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appSecret(String appSecret) {
            return this;
        }

        public Builder showToast(boolean show) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder showLoadingView(boolean show) {
            return this;
        }

        public VoiceConfig build() {
            return config;
        }
    }
}
