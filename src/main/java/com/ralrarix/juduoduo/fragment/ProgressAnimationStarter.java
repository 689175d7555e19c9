/*
 * Runs a staged progress animation as a chain of listeners. When the animation this listener is
 * attached to ends, the first icon is hidden and a new animator runs; its end hands off to
 * SecondProgressAnimationStarter and then to HideOnAnimationEndListener. The icons and bars are
 * held here, and the later stages read them through this object.
 */
package com.ralrarix.juduoduo.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import com.ralrarix.juduoduo.ui.VerticalProgressBar;

/**
 * 隐藏第一个图标并播放第一段进度动画，结束后依次进入下一段
 */
public class ProgressAnimationStarter
		extends AnimatorListenerAdapter
{
	public final ImageView firstIcon;
	public final VerticalProgressBar firstProgressBar;
	public final ImageView secondIcon;
	public final VerticalProgressBar secondProgressBar;
	public final ImageView thirdIcon;

	public ProgressAnimationStarter(WithdrawFragment fragment, ImageView firstIcon, VerticalProgressBar firstProgressBar, ImageView secondIcon, VerticalProgressBar secondProgressBar, ImageView thirdIcon)
	{
		this.firstIcon = firstIcon;
		this.firstProgressBar = firstProgressBar;
		this.secondIcon = secondIcon;
		this.secondProgressBar = secondProgressBar;
		this.thirdIcon = thirdIcon;
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		super.onAnimationEnd(animation);
		firstIcon.setVisibility(View.GONE);
		// Produces values from 0 to 100 over 1500 ms and reports them to the update listener built
		// from this starter.
		ValueAnimator animator = ValueAnimator.ofInt(0, 100);
		animator.setDuration(1500L);
		animator.addUpdateListener(new ProgressUpdateListener(this));
		animator.addListener(new SecondProgressAnimationStarter(this));
		animator.start();
	}
}
