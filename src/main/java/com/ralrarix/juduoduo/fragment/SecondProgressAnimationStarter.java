/*
 * Second stage of the progress chain: it hides the second icon, animates the second bar from 0 to
 * 100 over 1500 ms, and then lets HideOnAnimationEndListener hide the third icon, about 3 s after
 * the first stage began.
 */
package com.ralrarix.juduoduo.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

public class SecondProgressAnimationStarter
		extends AnimatorListenerAdapter
{
	public final ProgressAnimationStarter starter;

	public SecondProgressAnimationStarter(ProgressAnimationStarter starter)
	{
		this.starter = starter;
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		super.onAnimationEnd(animation);
		starter.secondIcon.setVisibility(View.GONE);
		ValueAnimator animator = ValueAnimator.ofInt(0, 100);
		animator.setDuration(1500L);
		animator.addUpdateListener(new SecondProgressUpdateListener(this));
		animator.addListener(new HideOnAnimationEndListener(this));
		animator.start();
	}
}
