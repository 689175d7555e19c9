package com.ralrarix.juduoduo.fragment;

import android.animation.ValueAnimator;

/**
 * Copies each animated value, 0 to 100, into the first progress bar.
 */
public class ProgressUpdateListener
		implements ValueAnimator.AnimatorUpdateListener
{
	public final ProgressAnimationStarter starter;

	public ProgressUpdateListener(ProgressAnimationStarter starter)
	{
		this.starter = starter;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator)
	{
		int progress = (Integer) animator.getAnimatedValue();
		starter.firstProgressBar.setProgress(progress);
	}
}
