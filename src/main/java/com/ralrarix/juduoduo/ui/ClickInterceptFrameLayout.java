package com.ralrarix.juduoduo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * FrameLayout that, while shouldInterceptClick is set, takes a tap for itself: the children get a
 * cancel instead and the click listener runs. Moves and swipes still reach the children.
 */
public class ClickInterceptFrameLayout extends FrameLayout {

    public interface ClickListener {
        void onClick();
    }

    private ClickListener clickListener;
    private boolean shouldInterceptClick;
    private float downX, downY;
    private final int touchSlop;

    public ClickInterceptFrameLayout(Context context) {
        this(context, null);
    }

    public ClickInterceptFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setShouldInterceptClick(boolean shouldInterceptClick) {
        this.shouldInterceptClick = shouldInterceptClick;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (shouldInterceptClick && clickListener != null) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                downY = ev.getY();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP
                    && Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop) {
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
                clickListener.onClick();
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
