/*
 * Binds eight fields of HundredFragment from its inflated layout: ConstraintLayouts for cl_button
 * and cl_root, TextViews for tv_number, tv_button and tv_progress, ImageViews for iv_button and
 * iv_rule, and an AutoTextViewWhite for tv_roll. Every lookup is required, so a missing id or a
 * mismatched view type fails when binding; unbind does nothing.
 */
package com.ralrarix.juduoduo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarix.juduoduo.ui.AutoTextViewWhite;
import com.pangrowth.empay.R;

public class HundredFragment_ViewBinding implements Unbinder {
  @UiThread
  public HundredFragment_ViewBinding(HundredFragment target, View source) {
    target.mClButton = Utils.findRequiredViewAsType(source, R.id.cl_button, "field 'mClButton'", ConstraintLayout.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'mTvButton'", TextView.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    target.mIvButton = Utils.findRequiredViewAsType(source, R.id.iv_button, "field 'mIvButton'", ImageView.class);
    target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
    target.mIvRule = Utils.findRequiredViewAsType(source, R.id.iv_rule, "field 'mIvRule'", ImageView.class);
    // The requested type is AutoTextViewWhite, so the view under tv_roll must be that class or a
    // subclass; a plain TextView there fails the cast.
    target.mTvRoll = Utils.findRequiredViewAsType(source, R.id.tv_roll, "field 'mTvRoll'", AutoTextViewWhite.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
