/*
 * Wires MainActivity's view fields to views looked up by id under a root view, and clears them
 * again when unbound. The constructor fills every field at once and unbind nulls the same fields,
 * so the two lists must be kept in step when a view is added or removed. unbind works once per
 * binding.
 */
package com.ralrarix.juduoduo.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarix.juduoduo.ui.NoScrollerViewPager;
import com.pangrowth.empay.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, with the
    // quoted field name in the message.
    target.rvbottom = Utils.findRequiredViewAsType(source, R.id.rvbottom, "field 'rvbottom'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollerViewPager.class);
    target.mClGuideBottom = Utils.findRequiredViewAsType(source, R.id.cl_guide_bottom, "field 'mClGuideBottom'", ConstraintLayout.class);
    target.mClGuide = Utils.findRequiredViewAsType(source, R.id.cl_guide, "field 'mClGuide'", ConstraintLayout.class);
    target.mClNotify = Utils.findRequiredViewAsType(source, R.id.cl_notify, "field 'mClNotify'", ConstraintLayout.class);
    target.mIvNotifyHead = Utils.findRequiredViewAsType(source, R.id.iv_notify_head, "field 'mIvNotifyHead'", ImageView.class);
    target.mTvNotifyName = Utils.findRequiredViewAsType(source, R.id.tv_notify_name, "field 'mTvNotifyName'", TextView.class);
    target.mTvNotifyContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvNotifyContent'", TextView.class);
    target.mTvNotifyNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNotifyNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views of the bound layout.
    target.rvbottom = null;
    target.viewPager = null;
    target.mClGuideBottom = null;
    target.mClGuide = null;
    target.mClNotify = null;
    target.mIvNotifyHead = null;
    target.mTvNotifyName = null;
    target.mTvNotifyContent = null;
    target.mTvNotifyNumber = null;
  }
}
