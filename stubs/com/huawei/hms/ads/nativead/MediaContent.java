package com.huawei.hms.ads.nativead;

/** Stand-in for the Huawei ads kit's native-ad media: what the media view shows. */
public class MediaContent {
    final String label;

    MediaContent(String label) {
        this.label = label;
    }
}
