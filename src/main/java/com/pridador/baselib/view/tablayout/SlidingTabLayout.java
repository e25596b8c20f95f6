/*
 * HorizontalScrollView holding a LinearLayout of TextView tabs, built from the page titles of the
 * pager's adapter. setViewPager registers a page-change listener, rebuilds the tabs and selects
 * the current page. select recolours every title, scrolls to centre the chosen tab and redraws.
 * onDraw paints the indicator bar under the tab at currentTab. Colours, text size and the
 * indicator's colour and height come from the SlidingTabLayout styleable and are fixed at
 * construction.
 */
package com.pridador.baselib.view.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.cylara.video.R;

/**
 * 与 ViewPager 联动的标签栏：标题取自 adapter 的 getPageTitle，点击标签切换页面，当前页标签下画指示条。
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int selectColor;
    private final int unselectColor;
    private final float textSize;
    private final float indicatorHeight;
    private ViewPager viewPager;
    private int currentTab;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the tab row to at least this view's width when there are only a
        // few tabs.
        setFillViewport(true);
        // Ensures onDraw is called, since the indicator bar is painted there.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        // The row's height matches this view, so every tab, and the bar drawn along the bottom,
        // spans the full height.
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
        // Any unset attribute falls back to the colour given here, 15 sp text or a 2 dp bar.
        selectColor = a.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, Color.parseColor("#404040"));
        unselectColor = a.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, Color.parseColor("#9E9E9E"));
        textSize = a.getDimension(R.styleable.SlidingTabLayout_tl_textsize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        indicatorPaint.setColor(a.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, Color.parseColor("#F53D16")));
        indicatorHeight = a.getDimension(R.styleable.SlidingTabLayout_tl_indicator_height,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        a.recycle();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Each call adds a listener to the pager and does not remove any listener added by an
        // earlier call.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Clears the old tabs so that a repeated call does not duplicate them.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // 12 dp of horizontal padding for each tab, converted to px once.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        // A pager with no adapter yet gets zero tabs, and select then finds no tab to scroll to.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setGravity(Gravity.CENTER);
            title.setPadding(padding, 0, padding, 0);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // A final copy of i, so each click listener keeps its own index.
            final int position = i;
            // The click only changes the pager's page; the onPageSelected callback that follows
            // does the recolouring.
            title.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabsContainer.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Marks the pager's current page at once, because no page-change event fires for it.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        currentTab = position;
        for (int i = 0; i < getTabCount(); i++) {
            // Every title is recoloured, so only the given position ends up in the selected
            // colour.
            getTitleView(i).setTextColor(i == position ? selectColor : unselectColor);
        }
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab: tab left 600, tab width 200 and view width 1000 give 600 - 400 =
            // 200; HorizontalScrollView clamps targets outside its scroll range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        // Redraws so that onDraw moves the bar to currentTab.
        invalidate();
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public TextView getTitleView(int tab) {
        // The cast holds because the container only receives TextViews from setViewPager; an index
        // out of range returns null.
        return (TextView) tabsContainer.getChildAt(tab);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Null before setViewPager or when no tab exists at currentTab, and then no bar is drawn.
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab != null) {
            // Tab edges are in the row's coordinates, and this canvas already follows the scroll
            // position, so the bar stays under its tab as the row scrolls.
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
