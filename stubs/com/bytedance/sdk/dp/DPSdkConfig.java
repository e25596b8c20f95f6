/*
 * Keeps only the init listener; unlike the SDK, it ignores the debug and AppLog switches.
 */
package com.bytedance.sdk.dp;

/** Stand-in for the content SDK's init settings. */
public class DPSdkConfig {

    public interface InitListener {
        void onInitComplete(boolean isSuccess);
    }

    InitListener initListener;

    public static class Builder {
        private final DPSdkConfig config = new DPSdkConfig();

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder needInitAppLog(boolean need) {
            return this;
        }

        public Builder initListener(InitListener listener) {
            config.initListener = listener;
            return this;
        }

        public DPSdkConfig build() {
            return config;
        }
    }
}
