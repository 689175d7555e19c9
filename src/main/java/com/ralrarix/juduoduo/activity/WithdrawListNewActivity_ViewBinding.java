/*
 * Binds WithdrawListNewActivity's list and root layout fields by id from the given view and nulls
 * both in unbind. findRequiredViewAsType fails on a missing id or wrong type, and unbinding twice
 * throws IllegalStateException since target is cleared on the first call.
 */
package com.ralrarix.juduoduo.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pangrowth.empay.R;

public class WithdrawListNewActivity_ViewBinding implements Unbinder {
  public WithdrawListNewActivity target;

  @UiThread
  public WithdrawListNewActivity_ViewBinding(WithdrawListNewActivity target, View source) {
    this.target = target;

    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    WithdrawListNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvData = null;
    target.mClRoot = null;
  }
}
