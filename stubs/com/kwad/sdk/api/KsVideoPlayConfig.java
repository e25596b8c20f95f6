/*
 * Both builder settings are ignored in this stub.
 */
package com.kwad.sdk.api;

/** Stand-in for the Kuaishou SDK's playback settings. */
public class KsVideoPlayConfig {

    public static class Builder {
        public Builder showLandscape(boolean landscape) {
            return this;
        }

        public Builder videoSoundEnable(boolean enable) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
