package com.ralrarix.juduoduo.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 下拉刷新头部：刷新期间显示一个转圈的加载图标，结束后隐藏。
 */
public class LoadingHeader extends FrameLayout implements RefreshHeader {
    public ProgressBar progressBar;

    public LoadingHeader(Context context) {
        super(context);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        progressBar.setVisibility(View.GONE);
        return 0;
    }
}
