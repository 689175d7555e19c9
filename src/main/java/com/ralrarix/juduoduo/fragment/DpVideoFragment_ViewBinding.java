/*
 * Binds DpVideoFragment's view fields to views found under a layout root. The constructor looks up
 * each id in source and assigns the result to the matching field of target. Every lookup uses
 * ButterKnife's required-view helpers. A missing id, or a view of another type, therefore fails
 * during construction, and the quoted field name goes into that error. The constructor must run
 * after the layout is inflated and before the fragment reads these fields. unbind has an empty
 * body, so calling it clears no field and the fragment keeps every view reference.
 */
package com.ralrarix.juduoduo.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarix.juduoduo.ui.CircleProgressBarView;
import com.pangrowth.empay.R;

public class DpVideoFragment_ViewBinding implements Unbinder {
  @UiThread
  public DpVideoFragment_ViewBinding(DpVideoFragment target, View source) {
    target.mClPause = Utils.findRequiredViewAsType(source, R.id.cl_pause, "field 'mClPause'", ConstraintLayout.class);
    target.mTvContinue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'mTvContinue'", TextView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    // mClProgressBar is typed as the app's CircleProgressBarView, so the view under
    // cl_progress_bar must be of that class or the typed lookup fails.
    target.mClProgressBar = Utils.findRequiredViewAsType(source, R.id.cl_progress_bar, "field 'mClProgressBar'", CircleProgressBarView.class);
    target.mClCircle = Utils.findRequiredViewAsType(source, R.id.cl_circle, "field 'mClCircle'", ConstraintLayout.class);
    target.mFlAdContain = Utils.findRequiredViewAsType(source, R.id.fl_ad_contain, "field 'mFlAdContain'", FrameLayout.class);
    target.mIvPause = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'mIvPause'", ImageView.class);
    // viewBg uses the untyped lookup, so it is held as a plain View and no cast is checked.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.mLlProperty = Utils.findRequiredViewAsType(source, R.id.ll_property, "field 'mLlProperty'", LinearLayout.class);
    target.mClPiggy = Utils.findRequiredViewAsType(source, R.id.cl_piggy, "field 'mClPiggy'", ConstraintLayout.class);
    target.mIvCountdown = Utils.findRequiredViewAsType(source, R.id.iv_countdown, "field 'mIvCountdown'", ImageView.class);
    target.mTvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'mTvCountdown'", TextView.class);
    target.mTvCoinsTips = Utils.findRequiredViewAsType(source, R.id.tv_coins_tips, "field 'mTvCoinsTips'", TextView.class);
    target.mTvPocketTips = Utils.findRequiredViewAsType(source, R.id.tv_pocket_tips, "field 'mTvPocketTips'", TextView.class);
    target.mTvRedPocket = Utils.findRequiredViewAsType(source, R.id.tv_red_pocket, "field 'mTvRedPocket'", TextView.class);
    target.mTvCoins = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'mTvCoins'", TextView.class);
    target.mTvWithdrawPocket = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_pocket, "field 'mTvWithdrawPocket'", TextView.class);
    target.mTvWithdrawCoins = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_coins, "field 'mTvWithdrawCoins'", TextView.class);
    target.mTvPiggyNumber = Utils.findRequiredViewAsType(source, R.id.tv_piggy_number, "field 'mTvPiggyNumber'", TextView.class);
    // ll_countdown is looked up as a ConstraintLayout, so the layout's view with that id must be
    // one for the cast to pass.
    target.mLlCountdown = Utils.findRequiredViewAsType(source, R.id.ll_countdown, "field 'mLlCountdown'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
  }
}
