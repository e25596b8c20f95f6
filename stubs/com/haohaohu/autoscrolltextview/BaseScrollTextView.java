package com.haohaohu.autoscrolltextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * Stand-in for the autoscrolltextview library: flips through text lines, each made by
 * makeTextView().
 */
public abstract class BaseScrollTextView extends ViewFlipper {

    public BaseScrollTextView(Context context) {
        super(context);
    }

    public BaseScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract MarqueeTextView makeTextView();
}
