/*
 * Generated ButterKnife binding for the episode choice panel holder. The constructor looks up the
 * title text, the tab and grid RecyclerViews and the NestedScrollView wrapping them, and writes
 * each into the holder. A missing or mistyped view throws at bind time. unbind clears nothing.
 */
package com.ralrarix.juduoduo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarix.juduoduo.R;

public class DramaDetailActivity$ChoiceDramaPopViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public DramaDetailActivity$ChoiceDramaPopViewHolder_ViewBinding(
      DramaDetailActivity.ChoiceDramaPopViewHolder target, View source) {
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.pangrowth.empay.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'mRvTitle'", RecyclerView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mNsContent = Utils.findRequiredViewAsType(source, R.id.ns_content, "field 'mNsContent'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
  }
}
