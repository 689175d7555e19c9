package com.ralrarix.juduoduo.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 单行轮播：一次显示适配器的一项，每隔 INTERVAL 毫秒换到下一项。
 */
public class TextBanner extends FrameLayout {

    public static final long INTERVAL = 3000L;

    public Adapter adapter;
    public View itemView;
    public int position;

    public Runnable rotator = new Runnable() {
        @Override
        public void run() {
            if (adapter == null || itemView == null || adapter.getCount() == 0) {
                return;
            }
            position = (position + 1) % adapter.getCount();
            adapter.bindView(itemView, position);
            postDelayed(this, INTERVAL);
        }
    };

    public TextBanner(Context context) {
        super(context);
    }

    public TextBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(Adapter adapter) {
        removeCallbacks(rotator);
        removeAllViews();
        this.adapter = adapter;
        itemView = null;
        position = 0;
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        itemView = adapter.createView(this);
        addView(itemView);
        adapter.bindView(itemView, 0);
        if (adapter.getCount() > 1) {
            postDelayed(rotator, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(rotator);
        if (adapter != null && itemView != null && adapter.getCount() > 1) {
            postDelayed(rotator, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(rotator);
    }

    /**
     * Stops the rotation and drops the adapter.
     */
    public void release() {
        removeCallbacks(rotator);
        adapter = null;
    }

    public abstract static class Adapter {
        public abstract int getCount();

        public abstract View createView(ViewGroup parent);

        public abstract void bindView(View view, int position);
    }
}
