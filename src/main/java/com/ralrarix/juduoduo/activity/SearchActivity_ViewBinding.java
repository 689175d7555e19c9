/*
 * Binds SearchActivity's nine view fields to views found by id inside a source view, and nulls
 * them again on unbind.
 */
package com.ralrarix.juduoduo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pangrowth.empay.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  public SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type; the
    // quoted field name is used in that error.
    target.mRvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'mRvSearchHistory'", RecyclerView.class);
    target.mClSearchHistory = Utils.findRequiredViewAsType(source, R.id.cl_search_history, "field 'mClSearchHistory'", ConstraintLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.mFlAdContain = Utils.findRequiredViewAsType(source, R.id.fl_ad_contain, "field 'mFlAdContain'", FrameLayout.class);
    target.mRvRecommend1 = Utils.findRequiredViewAsType(source, R.id.rv_recommend1, "field 'mRvRecommend1'", RecyclerView.class);
    target.mRvRecommend2 = Utils.findRequiredViewAsType(source, R.id.rv_recommend2, "field 'mRvRecommend2'", RecyclerView.class);
    target.mRvRecommend3 = Utils.findRequiredViewAsType(source, R.id.rv_recommend3, "field 'mRvRecommend3'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind call reaches this check with target already null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views, so they are not held
    // after unbind.
    target.mRvSearchHistory = null;
    target.mClSearchHistory = null;
    target.etSearch = null;
    target.mClRoot = null;
    target.ivDel = null;
    target.mFlAdContain = null;
    target.mRvRecommend1 = null;
    target.mRvRecommend2 = null;
    target.mRvRecommend3 = null;
  }
}
