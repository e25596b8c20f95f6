/*
 * Declares an empty FrameLayout cell and an empty click-listener interface. The single constructor
 * takes the Context and AttributeSet that layout inflation supplies.
 */
package com.pridador.video.selector.internal.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 网格中的一个媒体格子
 */
public class MediaGrid extends FrameLayout {

    public interface OnMediaGridClickListener {
    }

    public MediaGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
