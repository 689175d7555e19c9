// Stand-in for SmartRefreshLayout 1.x (not served by any registry): hosts one content view and runs refresh / load-more callbacks.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * No dragging: a refresh starts with autoRefresh(), a load with autoLoadMore() or when a RecyclerView
 * content is scrolled to its end. The header / footer is shown while its state lasts.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        autoLoadMore();
                    }
                }
            });
        }
    }

    private void replaceEdgeView(RefreshInternal old, RefreshInternal now, int gravity) {
        if (old != null) {
            removeView(old.getView());
        }
        View view = now.getView();
        view.setVisibility(View.GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
    }

    private void show(RefreshInternal edge) {
        if (edge != null) {
            edge.getView().setVisibility(View.VISIBLE);
            edge.getView().bringToFront();
            edge.onStartAnimator(this, edge.getView().getHeight(), edge.getView().getHeight());
        }
    }

    private void hide(RefreshInternal edge) {
        if (edge != null) {
            edge.onFinish(this, true);
            edge.getView().setVisibility(View.GONE);
        }
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        replaceEdgeView(mRefreshHeader, header, Gravity.TOP);
        mRefreshHeader = header;
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        replaceEdgeView(mRefreshFooter, footer, Gravity.BOTTOM);
        mRefreshFooter = footer;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        if (!enabled && mLoading) {
            mLoading = false;
            hide(mRefreshFooter);
        }
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mRefreshing || mLoading) {
            return false;
        }
        mRefreshing = true;
        show(mRefreshHeader);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mRefreshing || mLoading) {
            return false;
        }
        mLoading = true;
        show(mRefreshFooter);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            hide(mRefreshHeader);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        if (delayed <= 0) {
            return finishRefresh();
        }
        postDelayed(this::finishRefresh, delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (mLoading) {
            mLoading = false;
            hide(mRefreshFooter);
        }
        return this;
    }
}
