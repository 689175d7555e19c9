/*
 * Finds the recycler view and the refresh layout by id in the inflated layout and assigns them to
 * CommonDramaFragment's fields. It fails with the field name if either is missing or has the wrong
 * type.
 */
package com.ralrarix.juduoduo.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarix.juduoduo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommonDramaFragment_ViewBinding implements Unbinder {

    @UiThread
    public CommonDramaFragment_ViewBinding(CommonDramaFragment target, View source) {

        target.mRvDrama = Utils.findRequiredViewAsType(source, R.id.rv_drama, "field 'mRvDrama'", RecyclerView.class);

        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
