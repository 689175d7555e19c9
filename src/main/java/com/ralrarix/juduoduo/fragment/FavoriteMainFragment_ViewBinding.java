/*
 * Binds FavoriteMainFragment's eight @BindView fields by looking each id up in the inflated source
 * view and casting it to the field's type. Every lookup is required, so a layout missing one of
 * these ids, or holding a view of another type under it, fails at bind time rather than later in
 * initView. unbind does nothing, so the fields keep their view references afterwards.
 */
package com.ralrarix.juduoduo.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pangrowth.empay.R;

public class FavoriteMainFragment_ViewBinding implements Unbinder {
  @UiThread
  public FavoriteMainFragment_ViewBinding(FavoriteMainFragment target, View source) {
    // The description string names the field in the failure message when the id is missing or has
    // the wrong type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mTvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'mTvSelectAll'", TextView.class);
    target.mTvSelectFinish = Utils.findRequiredViewAsType(source, R.id.tv_select_finish, "field 'mTvSelectFinish'", TextView.class);
    target.mTvSelectTitle = Utils.findRequiredViewAsType(source, R.id.tv_select_title, "field 'mTvSelectTitle'", TextView.class);
    target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
    target.mTvFavorite = Utils.findRequiredViewAsType(source, R.id.tv_favorite, "field 'mTvFavorite'", TextView.class);
    target.mTvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'mTvHistory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
