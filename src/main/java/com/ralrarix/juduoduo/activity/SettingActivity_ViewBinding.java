/*
 * Binds SettingActivity's notification switch, root layout and title to their layout ids and
 * clears them in unbind. Each lookup throws at bind time if the view is missing or of another
 * class, and a second unbind throws because the first one nulls target before clearing the fields.
 */
package com.ralrarix.juduoduo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarix.juduoduo.ui.SwitchButton;
import com.pangrowth.empay.R;

public class SettingActivity_ViewBinding implements Unbinder {
    public SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        target.mSbNotify = Utils.findRequiredViewAsType(source, R.id.sb_notify, "field 'mSbNotify'", SwitchButton.class);
        target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSbNotify = null;
        target.mClRoot = null;
        target.mTvTitle = null;
    }
}
