package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu SDK's download-dialog settings. */
public class BDDialogParams {
    public static class Builder {
        /**
         * Ignored in this stub, like the anim style; the SDK keeps both in the params it builds.
         */
        public Builder setDlDialogType(int type) {
            return this;
        }

        public Builder setDlDialogAnimStyle(int style) {
            return this;
        }

        public BDDialogParams build() {
            return new BDDialogParams();
        }
    }
}
