/*
 * Unlike the library's wheel, this one has no fling: it only follows the finger and snaps to an
 * item on release. Each item is drawn as String.valueOf of it.
 */
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the WheelView library (served by no registry here): a vertical wheel of items, five
 * in view with the selected one in the middle. Dragging scrolls it; on release it settles on the
 * nearest item and reports it. Setting the selected position reports that item too.
 */
public class WheelView<T> extends View {

    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }

    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<T> data = new ArrayList<>();
    private int selectedItemPosition;
    private OnItemSelectedListener<T> listener;
    private boolean showDivider;
    private float lineSpacing;
    private float downY;
    /** Drag in pixels since the touch went down: positive moves to earlier items. */
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16f, true);
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        invalidate();
    }

    /** Only the full-width divider is drawn. */
    public void setDividerType(int dividerType) {
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
        requestLayout();
    }

    public void setTextSize(float textSize, boolean isSp) {
        paint.setTextSize(isSp
                ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics())
                : textSize);
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
        selectedItemPosition = Math.max(0, Math.min(selectedItemPosition, data.size() - 1));
        invalidate();
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    public void setSelectedItemPosition(int position) {
        if (data.isEmpty()) {
            return;
        }
        selectedItemPosition = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
        if (listener != null) {
            listener.onItemSelected(this, data.get(selectedItemPosition), selectedItemPosition);
        }
    }

    public int getItemHeight() {
        return (int) (paint.getTextSize() + lineSpacing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getItemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        int shift = Math.round(dragOffset / itemHeight);
        for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
            int position = selectedItemPosition - shift + i;
            if (position < 0 || position >= data.size()) {
                continue;
            }
            paint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#98989B"));
            float y = centerY + i * itemHeight - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(data.get(position)), getWidth() / 2f, y, paint);
        }
        if (showDivider) {
            paint.setColor(Color.parseColor("#E5E5E5"));
            canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
            canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragOffset = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release speed is ignored here, unlike the library's fling; only the distance
                // counts. For example, a 70 px drag down with 40 px items rounds 1.75 to 2, so the
                // item two places earlier is selected.
                int shift = Math.round((event.getY() - downY) / getItemHeight());
                dragOffset = 0;
                setSelectedItemPosition(selectedItemPosition - shift);
                return true;
            default:
                return true;
        }
    }
}
