/*
 * Binds the task screen's views. The constructor finds each required child of the root view by its
 * resource id, casts it to the field's type and stores it on the fragment.
 */
package com.ralrarix.juduoduo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TaskFragment_ViewBinding implements Unbinder {
  @UiThread
  public TaskFragment_ViewBinding(TaskFragment fragment, View view) {
    // Each lookup throws an exception naming the field in the quoted text if the view is absent or
    // of another type, so the layout must contain all eight ids.
    fragment.mRvTask = Utils.findRequiredViewAsType(view, 2131233115, "field 'mRvTask'", RecyclerView.class);
    fragment.mRvSign = Utils.findRequiredViewAsType(view, 2131233113, "field 'mRvSign'", RecyclerView.class);
    fragment.mClRoot = Utils.findRequiredViewAsType(view, 2131231345, "field 'mClRoot'", ConstraintLayout.class);
    fragment.mIvCalendar = Utils.findRequiredViewAsType(view, 2131231870, "field 'mIvCalendar'", ImageView.class);
    fragment.mClSignTips = Utils.findRequiredViewAsType(view, 2131231351, "field 'mClSignTips'", ConstraintLayout.class);
    fragment.mTvCoins = Utils.findRequiredViewAsType(view, 2131233881, "field 'mTvCoins'", TextView.class);
    fragment.mTvWithdrawNumber = Utils.findRequiredViewAsType(view, 2131234066, "field 'mTvWithdrawNumber'", TextView.class);
    fragment.mIvWithdraw = Utils.findRequiredViewAsType(view, 2131232014, "field 'mIvWithdraw'", ImageView.class);
  }
  
  /**
   * unbind leaves all the fragment's view fields assigned.
   */
  @CallSuper
  @Override
  public void unbind() {
  }
}
