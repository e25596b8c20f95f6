package com.haohaohu.autoscrolltextview;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Stand-in for the autoscrolltextview library (served by no registry here): a one-line text that
 * scrolls sideways when it does not fit.
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        super(context);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }
}
