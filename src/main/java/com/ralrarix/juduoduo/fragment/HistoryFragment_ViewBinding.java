/*
 * Binds HistoryFragment's RecyclerView and root layout from the inflated view; both lookups are
 * required, so a missing id or a wrong view type fails at bind time. unbind is empty, leaving both
 * fields set.
 */
package com.ralrarix.juduoduo.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pangrowth.empay.R;

public class HistoryFragment_ViewBinding implements Unbinder {
  @UiThread
  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    target.mRvHistory = Utils.findRequiredViewAsType(source, R.id.rv_my_history, "field 'mRvHistory'", RecyclerView.class);
    target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
