/*
 * Binds WithdrawListActivity's three @BindView fields, the record list, the total-amount text and
 * the root layout, by id from the given view, and nulls them in unbind. A missing id or wrong view
 * type fails in findRequiredViewAsType, and a second unbind throws IllegalStateException because
 * target is already null.
 */
package com.ralrarix.juduoduo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pangrowth.empay.R;

public class WithdrawListActivity_ViewBinding implements Unbinder {
  public WithdrawListActivity target;

  @UiThread
  public WithdrawListActivity_ViewBinding(WithdrawListActivity target, View source) {
    this.target = target;

    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mTvWithdrawNumber = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_number, "field 'mTvWithdrawNumber'", TextView.class);
    target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    WithdrawListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvData = null;
    target.mTvWithdrawNumber = null;
    target.mClRoot = null;
  }
}
