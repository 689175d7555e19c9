package com.ralrarix.juduoduo.fragment;

import android.animation.ValueAnimator;

/**
 * Drives topBar, bar2 in HundredFragment, with the animated 0 to 100 value.
 */
public class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ProgressAnimListener outer;

    public ProgressUpdateListener(ProgressAnimListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        outer.topBar.setProgress(value);
    }
}
