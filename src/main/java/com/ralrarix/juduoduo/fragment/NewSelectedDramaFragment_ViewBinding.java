/*
 * Finds the three required views by id in the inflated layout and stores them in the fragment's
 * fields, before the fragment uses them. findRequiredViewAsType throws if a view is absent or of
 * another type. unbind clears nothing, so the fields keep their views.
 */
package com.ralrarix.juduoduo.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrarix.juduoduo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 精选短剧
 */
public class NewSelectedDramaFragment_ViewBinding implements Unbinder {

    @UiThread
    public NewSelectedDramaFragment_ViewBinding(NewSelectedDramaFragment target, View source) {
        target.mRvDrama = Utils.findRequiredViewAsType(source, R.id.rv_drama, "field 'mRvDrama'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {

    }
}
