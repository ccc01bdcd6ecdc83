/*
 * Stand-in for TwinklingRefreshLayout (com.lcodecorex:tkrefreshlayout, not served by any registry):
 * a FrameLayout, usable from XML, around one scrolling child. Pulling the child down past the header
 * at its top starts a refresh, pulling it up past the footer at its bottom starts a load-more; each
 * calls the RefreshListenerAdapter and shows its header/footer text until finishRefreshing() /
 * finishLoadmore(). startRefresh() and startLoadMore() trigger the same from code.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TwinklingRefreshLayout extends FrameLayout {

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loadingMore;

    private View childView;
    private TextView headerView;
    private TextView footerView;
    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private int dragMode = DRAG_NONE;
    private float dragOffset;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content is the child given in XML; header and footer go on top of it.
        childView = getChildAt(0);
        headerView = makeTipView(Gravity.TOP);
        footerView = makeTipView(Gravity.BOTTOM);
    }

    private TextView makeTipView(int gravity) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        tv.setVisibility(GONE);
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, triggerDistance, gravity));
        return tv;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** Starts a refresh from code, as if the user had pulled down. */
    public void startRefresh() {
        onRefresh(this);
    }

    /** Starts a load-more from code, as if the user had pulled up. */
    public void startLoadMore() {
        onLoadMore(this);
    }

    /** Shows the refreshing header and tells the listener to refresh. */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        refreshing = true;
        showTip(headerView, "正在刷新...", triggerDistance);
        if (listener != null) {
            listener.onRefresh(refreshLayout);
        }
    }

    /** Shows the loading footer and tells the listener to load more. */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        loadingMore = true;
        showTip(footerView, "正在加载...", -triggerDistance);
        if (listener != null) {
            listener.onLoadMore(refreshLayout);
        }
    }

    /** Ends the refresh: the header goes away and the content moves back. */
    public void finishRefreshing() {
        refreshing = false;
        hideTip(headerView);
    }

    /** Ends the load-more: the footer goes away and the content moves back. */
    public void finishLoadmore() {
        loadingMore = false;
        hideTip(footerView);
    }

    private void showTip(TextView tip, String text, float childOffset) {
        if (tip != null) {
            tip.setText(text);
            tip.setVisibility(VISIBLE);
        }
        if (childView != null) {
            childView.setTranslationY(childOffset);
        }
    }

    private void hideTip(TextView tip) {
        if (tip != null) {
            tip.setVisibility(GONE);
        }
        if (childView != null && !refreshing && !loadingMore) {
            childView.setTranslationY(0);
        }
    }

    // ---- pull gesture ----

    /** Decides from the distance moved whether a pull down or up begins here. */
    private boolean beginDrag(float dy) {
        if (childView == null || refreshing || loadingMore) {
            return false;
        }
        if (dy > touchSlop && enableRefresh && !childView.canScrollVertically(-1)) {
            dragMode = DRAG_DOWN;
        } else if (dy < -touchSlop && enableLoadmore && !childView.canScrollVertically(1)) {
            dragMode = DRAG_UP;
        }
        return dragMode != DRAG_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = DRAG_NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragMode != DRAG_NONE || beginDrag(ev.getY() - downY);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dragMode == DRAG_NONE && !beginDrag(dy)) {
                    return true;
                }
                // The content follows the finger at half speed, only in the pull's direction.
                dragOffset = dragMode == DRAG_DOWN ? Math.max(0, dy / 2) : Math.min(0, dy / 2);
                childView.setTranslationY(dragOffset);
                boolean past = Math.abs(dragOffset) >= triggerDistance;
                if (dragMode == DRAG_DOWN) {
                    showTipText(headerView, past ? "释放立即刷新" : "下拉刷新");
                } else {
                    showTipText(footerView, past ? "释放加载更多" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int mode = dragMode;
                dragMode = DRAG_NONE;
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(dragOffset) >= triggerDistance;
                dragOffset = 0;
                if (mode == DRAG_DOWN) {
                    if (released) onRefresh(this); else hideTip(headerView);
                } else if (mode == DRAG_UP) {
                    if (released) onLoadMore(this); else hideTip(footerView);
                }
                return true;
            default:
                return true;
        }
    }

    private void showTipText(TextView tip, String text) {
        tip.setText(text);
        tip.setVisibility(VISIBLE);
    }
}
