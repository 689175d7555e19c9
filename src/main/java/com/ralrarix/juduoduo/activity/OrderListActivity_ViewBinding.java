package com.ralrarix.juduoduo.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pangrowth.empay.R;

public class OrderListActivity_ViewBinding implements Unbinder {
    public OrderListActivity target;

    @UiThread
    public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
        this.target = target;

        target.mRvList = Utils.c(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mClRoot = Utils.c(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
    }
}
