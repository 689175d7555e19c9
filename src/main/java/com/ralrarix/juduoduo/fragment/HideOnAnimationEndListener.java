/*
 * Last stage of the progress chain: when the second progress bar's animation ends, it hides the
 * third icon, which it reaches through the shared SecondProgressAnimationStarter and its
 * ProgressAnimationStarter.
 */
package com.ralrarix.juduoduo.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class HideOnAnimationEndListener
		extends AnimatorListenerAdapter
{
	public final SecondProgressAnimationStarter animationStarter;

	public HideOnAnimationEndListener(SecondProgressAnimationStarter animationStarter)
	{
		this.animationStarter = animationStarter;
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		super.onAnimationEnd(animation);
		animationStarter.starter.thirdIcon.setVisibility(View.GONE);
	}
}
