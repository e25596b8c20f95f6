package com.haohaohu.autoscrolltextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import java.util.List;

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

    /** One line per text, each made by makeTextView(). */
    public void setTextList(List<String> texts) {
        removeAllViews();
        for (String text : texts) {
            MarqueeTextView view = makeTextView();
            view.setText(text);
            addView(view);
        }
    }

    public void startAutoScroll() {
        setFlipInterval(3000);
        startFlipping();
    }

    /** Reports the index of the line shown when clicked. */
    public void setOnItemClickListener(OnItemClickListener listener) {
        setOnClickListener(v -> listener.onItemClick(getDisplayedChild()));
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
