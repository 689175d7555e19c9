/*
 * Binds DramaHistoryActivity's list and root views by id and clears them on unbind; a missing id
 * or a wrong view class throws IllegalStateException while binding.
 */
package com.ralrarix.juduoduo.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pangrowth.empay.R;

public class DramaHistoryActivity_ViewBinding implements Unbinder {
  public DramaHistoryActivity target;

  @UiThread
  public DramaHistoryActivity_ViewBinding(DramaHistoryActivity target, View source) {
    this.target = target;

    target.mRvHistory = Utils.findRequiredViewAsType(source, R.id.mRvHistory, "field 'mRvHistory'", RecyclerView.class);
    target.mClRoot = Utils.findRequiredViewAsType(source, R.id.mClRoot, "field 'mClRoot'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    DramaHistoryActivity target = this.target;
    // A second unbind throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the activity holds no view after unbinding.
    target.mRvHistory = null;
    target.mClRoot = null;
  }
}
