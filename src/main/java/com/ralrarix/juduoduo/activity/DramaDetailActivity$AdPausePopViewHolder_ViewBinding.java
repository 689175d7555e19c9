/*
 * Generated ButterKnife binding that the pause popup holder reaches through ButterKnife.bind. The
 * constructor fills six holder fields from the inflated popup. Five of them are looked up by id
 * and checked against their declared class. viewBg is fetched as a plain View with no cast. The
 * close icon's id comes from a second R class rather than the app's own.
 */
package com.ralrarix.juduoduo.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarix.juduoduo.R;

public class DramaDetailActivity$AdPausePopViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public DramaDetailActivity$AdPausePopViewHolder_ViewBinding(
      DramaDetailActivity.AdPausePopViewHolder target, View source) {
    target.mTvContinue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'mTvContinue'", TextView.class);
    target.mFlAdContain = Utils.findRequiredViewAsType(source, R.id.fl_ad_contain, "field 'mFlAdContain'", FrameLayout.class);
    target.mIvPause = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'mIvPause'", ImageView.class);
    target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
    // Unlike the other ids here, this one is resolved from the other package's R class, so the
    // popup layout must use that id.
    target.mIvClose = Utils.findRequiredViewAsType(source, com.pangrowth.empay.R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
  }
}
