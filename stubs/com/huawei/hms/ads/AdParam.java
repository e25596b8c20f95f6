package com.huawei.hms.ads;

/** Stand-in for the Huawei ads kit's request settings. */
public class AdParam {
    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
