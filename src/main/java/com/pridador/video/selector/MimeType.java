/*
 * Lists the image formats the picker can accept. Each call to ofImage returns a new set holding
 * all five constants.
 */
package com.pridador.video.selector;

import java.util.EnumSet;
import java.util.Set;

/**
 * 可选的媒体类型
 */
public enum MimeType {
    JPEG, PNG, GIF, BMP, WEBP;

    public static Set<MimeType> ofImage() {
        return EnumSet.allOf(MimeType.class);
    }
}
