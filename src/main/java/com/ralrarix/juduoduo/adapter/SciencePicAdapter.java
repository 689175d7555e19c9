/*
 * Shows a list of Integer items, each loaded by Glide as a bitmap into one image view, with Glide
 * treating the Integer as a resource id. The constructor passes a null data list.
 */
package com.ralrarix.juduoduo.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SciencePicAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    protected SciencePicAdapter() {
        super(null);
    }

    @Override
    public void convert(BaseViewHolder helper, Integer item) {

        ImageView imgView = helper.getView(2131231941);

        Glide.with(mContext).asBitmap().load(item).into(imgView);

    }
}
