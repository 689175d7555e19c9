/*
 * Binds WechatLoginActivity's eight @BindView fields to views looked up by id in the given root
 * view, and clears them on unbind. Each lookup goes through Utils.findRequiredViewAsType, which
 * fails if the id is absent or the view has another type, and the quoted string names the field in
 * that error. The constructor must run before the activity touches any of these fields.
 */
package com.ralrarix.juduoduo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pangrowth.empay.R;

public class WechatLoginActivity_ViewBinding implements Unbinder {
  public WechatLoginActivity target;

  @UiThread
  public WechatLoginActivity_ViewBinding(WechatLoginActivity target, View source) {
    this.target = target;

    target.mClLogin = Utils.findRequiredViewAsType(source, R.id.cl_login, "field 'mClLogin'", ConstraintLayout.class);
    target.mClAgree = Utils.findRequiredViewAsType(source, R.id.cl_agree, "field 'mClAgree'", LinearLayout.class);
    target.mIvSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'mIvSelect'", ImageView.class);
    target.mTvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'mTvUser'", TextView.class);
    target.mTvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'mTvPrivacy'", TextView.class);
    target.mTvLoginTips = Utils.findRequiredViewAsType(source, R.id.tv_login_tips, "field 'mTvLoginTips'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mIvTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'mIvTag'", ImageView.class);
  }

  @Override
  public void unbind() {
    WechatLoginActivity target = this.target;
    // target is nulled just below, so a repeated unbind finds null here and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClLogin = null;
    target.mClAgree = null;
    target.mIvSelect = null;
    target.mTvUser = null;
    target.mTvPrivacy = null;
    target.mTvLoginTips = null;
    target.mTvNumber = null;
    target.mIvTag = null;
  }
}
