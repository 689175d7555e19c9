/*
 * Third stage of the fill chain. When the topBar animator ends, it hides midIcon and runs one more
 * 1500 ms 0-to-100 animator: FillUpdateListener fills midBar, and HideEndListener hides bottomIcon
 * at the end.
 */
package com.ralrarix.juduoduo.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

public class ProgressEndListener extends AnimatorListenerAdapter {
    public final ProgressAnimListener outer;

    public ProgressEndListener(ProgressAnimListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        outer.midIcon.setVisibility(View.GONE);
        ValueAnimator va2 = ValueAnimator.ofInt(0, 100);
        va2.setDuration(1500);
        va2.addUpdateListener(new FillUpdateListener(this));
        va2.addListener(new HideEndListener(this));
        va2.start();
    }
}
