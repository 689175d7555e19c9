package com.ralrarix.juduoduo.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pangrowth.empay.R;

/**
 * Binds OrderListActivity's list and root layout to views in source by id, and fails at bind time
 * when an id is missing or has the wrong class. initView uses both fields, so binding must finish
 * before it runs. unbind nulls them once and throws on a second call.
 */
public class OrderListActivity_ViewBinding implements Unbinder {
    public OrderListActivity target;

    @UiThread
    public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        OrderListActivity target = this.target;
        // A null target means unbind already ran, so a repeated call throws rather than quietly
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
        target.mClRoot = null;
    }
}
