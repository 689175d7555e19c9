/*
 * Connects AboutActivity's five view fields to the views with matching ids in the given root, and
 * clears them again on unbind. A missing id, or a view of a class other than the field's, makes
 * ButterKnife's lookup throw IllegalStateException naming the field.
 */
package com.ralrarix.juduoduo.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pangrowth.empay.R;

public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    target.llPrivacy = Utils.findRequiredViewAsType(source, R.id.ll_privacy, "field 'llPrivacy'", LinearLayout.class);
    target.llCheckUpdate = Utils.findRequiredViewAsType(source, R.id.ll_check_update, "field 'llCheckUpdate'", LinearLayout.class);
    target.mClRoot = Utils.findRequiredViewAsType(source, R.id.mClRoot, "field 'mClRoot'", ConstraintLayout.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.mTvVersion, "field 'mTvVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.llAgreement = null;
    target.llPrivacy = null;
    target.llCheckUpdate = null;
    target.mClRoot = null;
    target.mTvVersion = null;
  }
}
