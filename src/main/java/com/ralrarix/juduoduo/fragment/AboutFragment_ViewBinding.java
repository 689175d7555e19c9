/*
 * Finds each required view in the inflated layout by id and assigns it to the matching public
 * field of AboutFragment. A missing view or a wrong type makes findRequiredViewAsType fail, with
 * the quoted field name in its message.
 */
package com.ralrarix.juduoduo.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarix.juduoduo.R;

public class AboutFragment_ViewBinding implements Unbinder {

    @UiThread
    public AboutFragment_ViewBinding(AboutFragment target, View source) {

        target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);

        target.llPrivacy = Utils.findRequiredViewAsType(source, R.id.ll_privacy, "field 'llPrivacy'", LinearLayout.class);

        target.llCheckUpdate = Utils.findRequiredViewAsType(source, R.id.ll_check_update, "field 'llCheckUpdate'", LinearLayout.class);

        target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);

        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    }

    /**
     * The body is empty, so the target's view fields stay assigned after unbinding.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
