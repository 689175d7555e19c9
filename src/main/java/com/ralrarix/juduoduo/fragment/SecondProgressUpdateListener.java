/*
 * Copies each animated integer, from 0 to 100, into the second progress bar, which it reaches
 * through SecondProgressAnimationStarter and its ProgressAnimationStarter.
 */
package com.ralrarix.juduoduo.fragment;

import android.animation.ValueAnimator;

public class SecondProgressUpdateListener
		implements ValueAnimator.AnimatorUpdateListener
{
	public final SecondProgressAnimationStarter animationStarter;

	public SecondProgressUpdateListener(SecondProgressAnimationStarter animationStarter)
	{
		this.animationStarter = animationStarter;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator)
	{
		int i =  (Integer)animator.getAnimatedValue();
		animationStarter.starter.secondProgressBar.setProgress(i);
	}
}
