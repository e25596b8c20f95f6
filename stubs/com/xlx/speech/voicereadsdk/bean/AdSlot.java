package com.xlx.speech.voicereadsdk.bean;

/** Stand-in for the XLX voice-ad SDK's request: the ad resource. */
public class AdSlot {
    public static class Builder {
        public Builder resourceId(String resourceId) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
