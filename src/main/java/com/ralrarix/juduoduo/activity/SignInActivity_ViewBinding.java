/*
 * Butter Knife binding for SignInActivity. The constructor looks up the five annotated views by id
 * in the source view and assigns them to the activity's fields. findRequiredViewAsType throws when
 * a view is missing or has another type. unbind sets the same fields to null and drops the
 * reference to the activity.
 */
package com.ralrarix.juduoduo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pangrowth.empay.R;

public class SignInActivity_ViewBinding implements Unbinder {
  public SignInActivity target;

  /**
   * Each lookup names its field so that a missing or wrongly typed view can be reported by field
   * name.
   */
  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    this.target = target;

    target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    target.mTvSignIn = Utils.findRequiredViewAsType(source, R.id.tv_sign_in, "field 'mTvSignIn'", TextView.class);
    target.mTvSignDay = Utils.findRequiredViewAsType(source, R.id.tv_sign_day, "field 'mTvSignDay'", TextView.class);
    target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
    target.mRvSignData = Utils.findRequiredViewAsType(source, R.id.rv_sign_data, "field 'mRvSignData'", RecyclerView.class);
  }

  /**
   * Clears the target first, so a second call finds it null and throws "Bindings already cleared."
   * instead of clearing fields twice.
   */
  @CallSuper
  @Override
  public void unbind() {
    SignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvData = null;
    target.mTvSignIn = null;
    target.mTvSignDay = null;
    target.mClRoot = null;
    target.mRvSignData = null;
  }
}
