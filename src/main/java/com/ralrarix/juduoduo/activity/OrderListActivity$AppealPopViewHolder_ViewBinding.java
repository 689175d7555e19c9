/*
 * Fills the four fields of OrderListActivity.AppealPopViewHolder from the appeal popup view. The
 * holder's constructor triggers it through ButterKnife.bind, and it fails when an id is missing or
 * has another class. This binding keeps no target, so unbind does nothing, the fields stay set,
 * and calling it again never throws.
 */
package com.ralrarix.juduoduo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pangrowth.empay.R;

public class OrderListActivity$AppealPopViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public OrderListActivity$AppealPopViewHolder_ViewBinding(OrderListActivity.AppealPopViewHolder target, View source) {

    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'mEtMessage'", EditText.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
