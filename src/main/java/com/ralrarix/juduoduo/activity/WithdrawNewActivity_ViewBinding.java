/*
 * Binds seven view fields of WithdrawNewActivity by id from the given root view: the TextBanner,
 * the withdraw option list, the button and back images, the number and record texts, and the root
 * layout. Each lookup fails with the quoted field name if the id is missing or the view has
 * another type. unbind nulls target first and then every field, so a second call throws
 * IllegalStateException.
 */
package com.ralrarix.juduoduo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarix.juduoduo.util.TextBanner;
import com.pangrowth.empay.R;

public class WithdrawNewActivity_ViewBinding implements Unbinder {
  public WithdrawNewActivity target;

  @UiThread
  public WithdrawNewActivity_ViewBinding(WithdrawNewActivity target, View source) {
    this.target = target;

    target.textBanner = Utils.findRequiredViewAsType(source, R.id.textBanner, "field 'textBanner'", TextBanner.class);
    target.mRvWithdraw = Utils.findRequiredViewAsType(source, R.id.rv_withdraw, "field 'mRvWithdraw'", RecyclerView.class);
    target.mIvButton = Utils.findRequiredViewAsType(source, R.id.iv_button, "field 'mIvButton'", ImageView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
    target.mTvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'mTvRecord'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textBanner = null;
    target.mRvWithdraw = null;
    target.mIvButton = null;
    target.mIvBack = null;
    target.mTvNumber = null;
    target.mClRoot = null;
    target.mTvRecord = null;
  }
}
