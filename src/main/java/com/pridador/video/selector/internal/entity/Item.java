/*
 * A value object for one media entry, holding its content Uri, duration and pixel size in final
 * fields. PreviewItemFragment and MatisseImageActivity read only the Uri.
 */
package com.pridador.video.selector.internal.entity;

import android.net.Uri;

/**
 * 一个媒体文件：内容 Uri、时长（毫秒，图片为 0）、宽高
 */
public class Item {
    public final Uri uri;
    public final long duration;
    public final int width;
    public final int height;

    public Item(Uri uri, long duration, int width, int height) {
        this.uri = uri;
        this.duration = duration;
        this.width = width;
        this.height = height;
    }
}
