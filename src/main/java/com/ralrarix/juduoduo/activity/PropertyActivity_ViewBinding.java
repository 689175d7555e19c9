/*
 * Binds PropertyActivity's seven view fields to views found by id inside a source view, and clears
 * them again on unbind.
 */
package com.ralrarix.juduoduo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pangrowth.empay.R;

public class PropertyActivity_ViewBinding implements Unbinder {
  public PropertyActivity target;

  @UiThread
  public PropertyActivity_ViewBinding(PropertyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // type; the quoted field name goes into that error message.
    target.mTvCoins = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'mTvCoins'", TextView.class);
    target.mTvCoinsValue = Utils.findRequiredViewAsType(source, R.id.tv_coins_value, "field 'mTvCoinsValue'", TextView.class);
    target.mTvCoinsToday = Utils.findRequiredViewAsType(source, R.id.tv_coins_today, "field 'mTvCoinsToday'", TextView.class);
    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
    target.mTvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'mTvWithdraw'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyActivity target = this.target;
    // Clearing target first makes a second unbind call fail with this exception instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding references to its views after unbind.
    target.mTvCoins = null;
    target.mTvCoinsValue = null;
    target.mTvCoinsToday = null;
    target.mRvData = null;
    target.mClRoot = null;
    target.mTvMore = null;
    target.mTvWithdraw = null;
  }
}
