package com.ralrarix.juduoduo.fragment;

import android.animation.ValueAnimator;

/**
 * Copies each animated value, 0 to 100, into one bar: topBar (bar2 in HundredFragment) when made
 * from a ProgressAnimListener, or firstProgressBar when made from a ProgressAnimationStarter
 * (WithdrawFragment).
 */
public class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ProgressAnimListener outer;
    public final ProgressAnimationStarter starter;

    public ProgressUpdateListener(ProgressAnimListener outer) {
        this.outer = outer;
        this.starter = null;
    }

    public ProgressUpdateListener(ProgressAnimationStarter starter) {
        this.outer = null;
        this.starter = starter;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        if (outer != null) {
            outer.topBar.setProgress(value);
        } else {
            starter.firstProgressBar.setProgress(value);
        }
    }
}
