/*
 * Shows each function config entry of the launch config as an icon loaded from its URL, with its
 * name as the title beneath.
 */
package com.ralrarix.juduoduo.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.util.GlideImageLoader;
import com.pangrowth.empay.R;

import java.util.List;

public class MyFuncAdapter extends BaseQuickAdapter<FeatureListBean.LaunchConfig.FuncConfig, BaseViewHolder> {

    public MyFuncAdapter(int layoutResId, List<FeatureListBean.LaunchConfig.FuncConfig> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FeatureListBean.LaunchConfig.FuncConfig item) {

        ImageView imageView = helper.getView(R.id.iv_icon);

        GlideImageLoader.loadImage(mContext, imageView, item.getIcon());

        helper.setText(R.id.tv_title, item.getName());
    }
}
