/*
 * Second stage of the three-stage fill in HundredFragment's withdraw-success dialog. When the
 * first 1500 ms animator ends, it hides topIcon and starts a 0-to-100 animator.
 * ProgressUpdateListener copies its values into topBar, and ProgressEndListener takes over when it
 * ends.
 */
package com.ralrarix.juduoduo.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import com.ralrarix.juduoduo.ui.VerticalProgressBar;

public class ProgressAnimListener extends AnimatorListenerAdapter {
    public final VerticalProgressBar topBar;
    public final ImageView topIcon;
    public final ImageView midIcon;
    public final ImageView bottomIcon;
    public final VerticalProgressBar midBar;

    /**
     * HundredFragment passes step1, bar2, step2, bar3 and step3, so topBar is bar2 and midBar is
     * bar3.
     */
    public ProgressAnimListener(HundredFragment fragment, ImageView topIcon, VerticalProgressBar topBar, ImageView midIcon, VerticalProgressBar midBar, ImageView bottomIcon) {
        this.topIcon = topIcon;
        this.topBar = topBar;
        this.midIcon = midIcon;
        this.midBar = midBar;
        this.bottomIcon = bottomIcon;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        topIcon.setVisibility(View.GONE);
        ValueAnimator va1 = ValueAnimator.ofInt(0, 100);
        va1.setDuration(1500);
        va1.addUpdateListener(new ProgressUpdateListener(this));
        va1.addListener(new ProgressEndListener(this));
        va1.start();
    }
}
