/*
 * Butter Knife binding for SplashActivity. It assigns the progress bar, the container layout and
 * the tips text, looked up by id in the source view, to the activity's fields. A missing or
 * wrongly typed view makes findRequiredViewAsType throw. unbind nulls those fields and the target.
 */
package com.ralrarix.juduoduo.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pangrowth.empay.R;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mSplashContainer'", ConstraintLayout.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // The target is taken and nulled before the fields are cleared, so a repeated unbind throws at
    // the check below.
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.mSplashContainer = null;
    target.mTvTips = null;
  }
}
