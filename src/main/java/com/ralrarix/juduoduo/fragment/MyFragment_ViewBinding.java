/*
 * Binds MyFragment's five view fields to views in its layout; each lookup throws if the id is
 * missing or the view has another type.
 */
package com.ralrarix.juduoduo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarix.juduoduo.R;

public class MyFragment_ViewBinding implements Unbinder {
  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    // Views are written straight into the fragment's fields, and this binding keeps no reference
    // to the fragment.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mRvFunc = Utils.findRequiredViewAsType(source, R.id.rv_func, "field 'mRvFunc'", RecyclerView.class);
    target.mIvWithdraw = Utils.findRequiredViewAsType(source, R.id.iv_withdraw, "field 'mIvWithdraw'", ImageView.class);
    target.mTvCoins = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'mTvCoins'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
