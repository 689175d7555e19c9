/*
 * Binds guide menu entries, each showing an image and a label whose state follows the item's
 * selected flag. A remote image URL is preferred, and the local image is used when that URL is
 * empty. The name is preferred over the fallback text.
 */
package com.ralrarix.juduoduo.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarix.juduoduo.entry.MainMenuBean;
import com.ralrarix.juduoduo.util.NumberUtil;

import io.reactivex.annotations.Nullable;

import java.util.List;

/**
 * @describe 首页引导的adapter
 */
public class MainGuideAdapter extends BaseQuickAdapter<MainMenuBean, BaseViewHolder> {

    public MainGuideAdapter(int layoutResId, @Nullable List<MainMenuBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, MainMenuBean item) {

        ImageView imageView = holder.getView(2131231989);
        // Both branches set the label's selected state, so a recycled row never keeps the previous
        // item's state.
        if (item.isSelect()) {
            //选中状态
            holder.getView(2131234026).setSelected(true);
            // Loads the click-state URL when it is non-empty, otherwise the local selected image;
            // the unselected branch does the same with the default URL.
            Glide.with(mContext).load(NumberUtil.isEmpty(item.getClickImgUrl()) ? item.getSelectImg() : item.getClickImgUrl()).into(imageView);
        } else {
            //未选中状态
            holder.getView(2131234026).setSelected(false);
            Glide.with(mContext).load(NumberUtil.isEmpty(item.getDefaultImgUrl()) ? item.getUnSelectImg() : item.getDefaultImgUrl()).into(imageView);
        }

        // An empty name falls back to getText, so the label is written in every case.
        if (NumberUtil.isEmpty(item.getName())) {
            holder.setText(2131234026, item.getText());
        } else {
            holder.setText(2131234026, item.getName());
        }
    }
}
