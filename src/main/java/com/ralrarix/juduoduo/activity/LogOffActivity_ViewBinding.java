/*
 * Binds LogOffActivity's three @BindView fields to views in source by id, and fails at bind time
 * when an id is missing or has the wrong class. unbind releases them once; a second call throws.
 */
package com.ralrarix.juduoduo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pangrowth.empay.R;

public class LogOffActivity_ViewBinding implements Unbinder {
    public LogOffActivity target;

    @UiThread
    public LogOffActivity_ViewBinding(LogOffActivity target, View source) {
        this.target = target;

        target.mTvLogOff = Utils.findRequiredViewAsType(source, R.id.tv_log_off, "field 'mTvLogOff'", TextView.class);
        target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        LogOffActivity target = this.target;
        // Clearing target before the views makes any repeated unbind fail fast instead of nulling
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvLogOff = null;
        target.mClRoot = null;
        target.mTvContent = null;
    }
}
