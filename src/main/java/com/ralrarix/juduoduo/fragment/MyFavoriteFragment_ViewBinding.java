/*
 * Binds MyFavoriteFragment's nine view fields to views in its layout and clears them again. The
 * constructor looks up each id in the given root view and stores the view in the fragment. unbind
 * nulls the same fields and the stored target, so the fragment no longer holds the views.
 */
package com.ralrarix.juduoduo.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarix.juduoduo.R;

public class MyFavoriteFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; null once unbind has run.
   */
  private MyFavoriteFragment target;

  @UiThread
  public MyFavoriteFragment_ViewBinding(MyFavoriteFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
    target.mRvFavorite = Utils.findRequiredViewAsType(source, R.id.rv_favorite, "field 'mRvFavorite'", RecyclerView.class);
    target.mClEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'mClEmpty'", ConstraintLayout.class);
    target.mTvFavoriteEdit = Utils.findRequiredViewAsType(source, R.id.tv_favorite_edit, "field 'mTvFavoriteEdit'", TextView.class);
    target.mTvAddFavorite = Utils.findRequiredViewAsType(source, R.id.tv_add_favorite, "field 'mTvAddFavorite'", TextView.class);
    target.mClFavorite = Utils.findRequiredViewAsType(source, R.id.cl_favorite, "field 'mClFavorite'", ConstraintLayout.class);
    target.mTvFavoriteNumber = Utils.findRequiredViewAsType(source, R.id.tv_favorite_number, "field 'mTvFavoriteNumber'", TextView.class);
    target.mClDel = Utils.findRequiredViewAsType(source, R.id.cl_del, "field 'mClDel'", ConstraintLayout.class);
    target.mTvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'mTvSelectNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFavoriteFragment target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClRoot = null;
    target.mRvFavorite = null;
    target.mClEmpty = null;
    target.mTvFavoriteEdit = null;
    target.mTvAddFavorite = null;
    target.mClFavorite = null;
    target.mTvFavoriteNumber = null;
    target.mClDel = null;
    target.mTvSelectNum = null;
  }
}
