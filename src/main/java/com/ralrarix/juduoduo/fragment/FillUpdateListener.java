/*
 * Last bar of the withdraw-success fill chain: copies each 0-to-100 value from
 * ProgressEndListener's animator into midBar, which HundredFragment fills with bar3.
 */
package com.ralrarix.juduoduo.fragment;

import android.animation.ValueAnimator;

public class FillUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ProgressEndListener outer;

    public FillUpdateListener(ProgressEndListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        outer.outer.midBar.setProgress(value);
    }
}
