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
  @UiThread
  public MyFavoriteFragment_ViewBinding(MyFavoriteFragment target, View source) {
    target.mClRoot = Utils.c(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
    target.mRvFavorite = Utils.c(source, R.id.rv_favorite, "field 'mRvFavorite'", RecyclerView.class);
    target.mClEmpty = Utils.c(source, R.id.cl_empty, "field 'mClEmpty'", ConstraintLayout.class);
    target.mTvFavoriteEdit = Utils.c(source, R.id.tv_favorite_edit, "field 'mTvFavoriteEdit'", TextView.class);
    // This is tv_add_favorite in the fragment layout. The header inflated in initView has its own
    // view with the same id.
    target.mTvAddFavorite = Utils.c(source, R.id.tv_add_favorite, "field 'mTvAddFavorite'", TextView.class);
    target.mClFavorite = Utils.c(source, R.id.cl_favorite, "field 'mClFavorite'", ConstraintLayout.class);
    target.mTvFavoriteNumber = Utils.c(source, R.id.tv_favorite_number, "field 'mTvFavoriteNumber'", TextView.class);
    target.mClDel = Utils.c(source, R.id.cl_del, "field 'mClDel'", ConstraintLayout.class);
    target.mTvSelectNum = Utils.c(source, R.id.tv_select_num, "field 'mTvSelectNum'", TextView.class);
  }
}
