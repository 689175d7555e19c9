/*
 * Ends the withdraw-success fill chain: when ProgressEndListener's 1500 ms animator finishes,
 * after bar3 has reached 100, bottomIcon (step3 in HundredFragment) is set to GONE.
 */
package com.ralrarix.juduoduo.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class HideEndListener extends AnimatorListenerAdapter {
    public final ProgressEndListener outer;

    public HideEndListener(ProgressEndListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        outer.outer.bottomIcon.setVisibility(View.GONE);
    }
}
