/*
 * Horizontal RecyclerView of tabs whose Adapter holds the ViewPager and the indicator position.
 * setUpWithAdapter installs the adapter and listens for page changes. On each selection it stores
 * the position in the adapter, scrolls that tab into view and redraws. onDraw paints a 2 dp bar
 * under the tab at that position, but only while its view holder is laid out.
 */
package com.pridador.baselib.view.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * 用 RecyclerView 做的横向标签栏：标签由 Adapter 提供，与 Adapter 的 ViewPager 联动，当前页标签下画指示条。
 */
public class RecyclerTabLayout extends RecyclerView {

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float indicatorHeight;
    private Adapter<?> tabAdapter;

    public RecyclerTabLayout(Context context) {
        this(context, null);
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Horizontal and not reversed, so tab n sits to the left of tab n+1.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        indicatorPaint.setColor(Color.parseColor("#F53D16"));
        // Fixed at 2 dp converted to px at this device's density; it is not read from attrs.
        indicatorHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    }

    public void setUpWithAdapter(Adapter<?> adapter) {
        // Stored so that onDraw can look up the indicator position; until then onDraw draws no
        // bar.
        tabAdapter = adapter;
        setAdapter(adapter);
        // Each call adds another listener to the pager, and listeners added by earlier calls stay
        // attached.
        adapter.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                adapter.setCurrentIndicatorPosition(position);
                // scrollToPosition only brings the tab into view and does not centre it.
                scrollToPosition(position);
                // invalidate makes onDraw repaint the bar under the newly selected tab.
                invalidate();
            }
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabAdapter == null) {
            return;
        }
        // Returns null when the tab is off screen or not yet laid out, and then no bar is drawn.
        ViewHolder holder = findViewHolderForAdapterPosition(tabAdapter.getCurrentIndicatorPosition());
        if (holder != null) {
            View tab = holder.itemView;
            // The bar spans the tab's left and right edges over the bottom indicatorHeight px of
            // this view; children are offset as the list scrolls, so those edges track the tab.
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }

    /** Tabs for the pages of viewPager; tab n stands for page n. */
    public abstract static class Adapter<T extends ViewHolder> extends RecyclerView.Adapter<T> {
        protected final ViewPager viewPager;
        private int currentIndicatorPosition;

        public Adapter(ViewPager viewPager) {
            this.viewPager = viewPager;
            // Starts at the pager's current page, so the first draw marks the correct tab.
            currentIndicatorPosition = viewPager.getCurrentItem();
        }

        public ViewPager getViewPager() {
            return viewPager;
        }

        public int getCurrentIndicatorPosition() {
            return currentIndicatorPosition;
        }

        public void setCurrentIndicatorPosition(int position) {
            // Only stores the position; RecyclerTabLayout calls invalidate after it.
            currentIndicatorPosition = position;
        }
    }
}
