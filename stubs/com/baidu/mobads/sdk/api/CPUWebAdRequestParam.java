package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Baidu SDK's content-feed request: the user id and extras. */
public class CPUWebAdRequestParam {
    final String customUserId;
    final Map<String, String> extras;

    private CPUWebAdRequestParam(Builder builder) {
        customUserId = builder.customUserId;
        extras = builder.extras;
    }

    public static class Builder {
        private String customUserId;
        private final Map<String, String> extras = new HashMap<>();

        public Builder setCustomUserId(String id) {
            customUserId = id;
            return this;
        }

        public Builder addExtra(String key, String value) {
            extras.put(key, value);
            return this;
        }

        public CPUWebAdRequestParam build() {
            return new CPUWebAdRequestParam(this);
        }
    }
}
