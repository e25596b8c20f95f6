package me.majiajie.pagerbottomtabstrip.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the pager-bottom-tab-strip library's badge: a red dot when there is a message, or
 * a red circle with the number (99+ above 99).
 */
public class RoundMessageView extends FrameLayout {
    private final View dot;
    private final TextView number;

    public RoundMessageView(Context context) {
        this(context, null);
    }

    public RoundMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        dot = new View(context);
        dot.setBackground(oval());
        addView(dot, new LayoutParams((int) (8 * density), (int) (8 * density), Gravity.CENTER));
        number = new TextView(context);
        number.setBackground(oval());
        number.setTextColor(Color.WHITE);
        number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        number.setGravity(Gravity.CENTER);
        number.setMinWidth((int) (16 * density));
        addView(number, new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (16 * density), Gravity.CENTER));
        dot.setVisibility(GONE);
        number.setVisibility(GONE);
    }

    private static GradientDrawable oval() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(Color.parseColor("#F53D16"));
        return drawable;
    }

    public void setHasMessage(boolean hasMessage) {
        dot.setVisibility(hasMessage ? VISIBLE : GONE);
        if (hasMessage) {
            number.setVisibility(GONE);
        }
    }

    public void setMessageNumber(int count) {
        number.setText(count > 99 ? "99+" : String.valueOf(count));
        number.setVisibility(count > 0 ? VISIBLE : GONE);
        if (count > 0) {
            dot.setVisibility(GONE);
        }
    }

}
