/*
 * Binds SecondSplashActivity's ad container to R.id.container, and unbind clears it; a missing or
 * wrongly typed view throws at bind time, and unbinding twice throws because target is nulled on
 * the first call.
 */
package com.ralrarix.juduoduo.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pangrowth.empay.R;

public class SecondSplashActivity_ViewBinding implements Unbinder {
    public SecondSplashActivity target;

    @UiThread
    public SecondSplashActivity_ViewBinding(SecondSplashActivity target, View source) {
        this.target = target;

        target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mSplashContainer'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        SecondSplashActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSplashContainer = null;
    }
}
