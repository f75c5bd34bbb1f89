// Stand-in for SmartRefreshLayout 1.x (not served), written from the project's calls.
// A vertical layout: the header view (shown while refreshing), the content child given in XML
// (filling the rest), and the footer view (shown while loading more). autoRefresh() calls the
// refresh listener; scrolling the content to its end calls the load-more listener, as the
// library's auto load-more does; finishRefresh()/finishLoadMore() end those states.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static final int NONE = 0, REFRESHING = 1, LOADING = 2;

    private int state = NONE;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private View header;
    private View footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::onContentScrolled;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first XML child is used, and always as the content; the library can also take a
        // header and a footer declared as XML children around the content.
        if (getChildCount() > 0) {
            content = getChildAt(0);
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            lp.width = LayoutParams.MATCH_PARENT;
            lp.height = 0;
            lp.weight = 1;
        }
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader refreshHeader) {
        if (header != null) removeView(header);
        header = refreshHeader.getView();
        header.setVisibility(state == REFRESHING ? VISIBLE : GONE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter refreshFooter) {
        if (footer != null) removeView(footer);
        footer = refreshFooter.getView();
        footer.setVisibility(state == LOADING ? VISIBLE : GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Starts a refresh (header shown) and calls the refresh listener once the view is laid out. */
    public boolean autoRefresh() {
        // A refresh starts only through this call, because the layout has no touch handling; the
        // library also starts one when the user pulls the content down past the header.
        if (state != NONE || !enableRefresh) return false;
        setState(REFRESHING);
        post(() -> {
            if (state == REFRESHING && refreshListener != null) refreshListener.onRefresh(this);
        });
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    public SmartRefreshLayout finishRefresh(int delayed) {
        Runnable finish = () -> {
            if (state == REFRESHING) setState(NONE);
        };
        if (delayed > 0) postDelayed(finish, delayed); else finish.run();
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (state == LOADING) setState(NONE);
        return this;
    }

    private void setState(int newState) {
        state = newState;
        if (header != null) header.setVisibility(state == REFRESHING ? VISIBLE : GONE);
        if (footer != null) footer.setVisibility(state == LOADING ? VISIBLE : GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    private void onContentScrolled() {
        // Loading more starts only when a scroll leaves the content at its end; the library also
        // starts it when the user drags the footer up.
        if (state == NONE && enableLoadMore && loadMoreListener != null && scrolledToEnd(content)) {
            setState(LOADING);
            loadMoreListener.onLoadMore(this);
        }
    }

    /** True when a shown scrolling view inside the content has been scrolled down to its end. */
    private static boolean scrolledToEnd(View view) {
        if (view == null || view.getVisibility() != VISIBLE) return false;
        if (view.canScrollVertically(-1) && !view.canScrollVertically(1)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (scrolledToEnd(group.getChildAt(i))) return true;
            }
        }
        return false;
    }
}
