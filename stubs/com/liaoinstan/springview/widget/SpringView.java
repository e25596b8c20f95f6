package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import com.liaoinstan.springview.container.BaseHeader;
import com.liaoinstan.springview.container.BaseScrollFooter;

/**
 * Stand-in for the SpringView library (served by no registry here): wraps one content view (the
 * child written in the layout). Pulling down while the content is at its top shows the header and,
 * past its limit, refreshes; pulling up while the content is at its end shows the footer and, past
 * its height, loads more. onFinishFreshAndLoad() puts both back.
 */
public class SpringView extends ViewGroup {

    /**
     * Type has no effect on layout in this stub, because content, header and footer always shift
     * together by the pulled offset. In the library, OVERLAP and FOLLOW place the header
     * differently.
     */
    public enum Type { OVERLAP, FOLLOW, SCROLL }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private OnFreshListener listener;
    private boolean enableHeader = true;
    private boolean enableFooter = true;
    private BaseHeader header;
    private BaseScrollFooter footer;
    private View headerView;
    private View footerView;
    private View contentView;
    /** Pulled distance: positive shows the header, negative the footer. */
    private int offset;
    private float downY;
    private boolean refreshing;
    private boolean loading;
    private boolean pastLimit;
    private final int touchSlop;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setEnableHeader(boolean enable) {
        enableHeader = enable;
        if (headerView != null) {
            headerView.setVisibility(enable ? VISIBLE : GONE);
        }
    }

    /** With the footer off, pulling up does nothing. */
    public void setEnableFooter(boolean enable) {
        enableFooter = enable;
        if (footerView != null) {
            footerView.setVisibility(enable ? VISIBLE : GONE);
        }
    }

    public void setHeader(BaseHeader header) {
        removeView(headerView);
        this.header = header;
        headerView = header.getView(LayoutInflater.from(getContext()), this);
        if (headerView == this) {
            // The header inflated itself into this view: its root is the last child.
            headerView = getChildAt(getChildCount() - 1);
        } else {
            addView(headerView);
        }
        setEnableHeader(enableHeader);
    }

    public void setFooter(BaseScrollFooter footer) {
        removeView(footerView);
        this.footer = footer;
        footerView = footer.getView(LayoutInflater.from(getContext()), this);
        addView(footerView);
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseScrollFooter> T getFooter(Class<T> type) {
        return (T) footer;
    }

    public void onFinishFreshAndLoad() {
        if (refreshing && header != null) {
            header.onFinishAnim();
        }
        if (loading && footer != null) {
            footer.onScrollOut();
        }
        refreshing = false;
        loading = false;
        offset = 0;
        // Both ends snap back in one layout pass, just as release snaps to the spring height,
        // whereas the library animates these moves.
        requestLayout();
    }

    private View content() {
        if (contentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerView && child != footerView) {
                    contentView = child;
                }
            }
        }
        return contentView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content()) {
                child.measure(width, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
            } else {
                child.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        View content = content();
        if (content != null) {
            content.layout(0, offset, r - l, offset + height);
        }
        if (headerView != null) {
            headerView.layout(0, offset - headerView.getMeasuredHeight(), r - l, offset);
        }
        if (footerView != null) {
            footerView.layout(0, height + offset, r - l, height + offset + footerView.getMeasuredHeight());
        }
    }

    private boolean canPullDown() {
        return enableHeader && header != null && !refreshing && !loading && !content().canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return enableFooter && footer != null && !refreshing && !loading && !content().canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pastLimit = false;
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - downY;
            if (dy > touchSlop && canPullDown()) {
                header.onPreDrag(content());
                return true;
            }
            return dy < -touchSlop && canPullUp();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pastLimit = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                pull((int) ((event.getY() - downY) / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private void pull(int distance) {
        if (distance > 0 && canPullDown()) {
            offset = Math.min(distance, header.getDragMaxHeight(content()));
            header.onDropAnim(content(), offset);
            boolean past = offset >= header.getDragLimitHeight(content());
            if (past != pastLimit) {
                pastLimit = past;
                header.onLimitDes(content(), past);
            }
        } else if (distance < 0 && canPullUp()) {
            offset = Math.max(distance, -2 * footer.limitHeight(footerView));
            footer.onFooterMove(footerView, -offset);
            pastLimit = -offset >= footer.limitHeight(footerView);
        } else {
            offset = 0;
        }
        requestLayout();
    }

    private void release() {
        if (offset > 0 && pastLimit) {
            refreshing = true;
            offset = header.getDragSpringHeight(content());
            header.onStartAnim();
            if (listener != null) {
                listener.onRefresh();
            }
        } else if (offset < 0 && pastLimit) {
            loading = true;
            offset = -footer.limitHeight(footerView);
            footer.onScreenFull(footerView, true);
            footer.onScrollBottom();
            if (listener != null) {
                listener.onLoadmore();
            }
        } else {
            offset = 0;
        }
        requestLayout();
    }
}
