/*
 * Binds drama cards with a cover, a title, an earnings tag scaled by coinMultiplier, and a hot
 * badge loaded from hotTagUrl. Both values are fields set from outside before rows bind. The cover
 * view is registered for child clicks so the host can react to it.
 */
package com.ralrarix.juduoduo.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarix.juduoduo.entry.SelectedDramaBean;
import com.ralrarix.juduoduo.util.GlideImageLoader;
import com.pangrowth.empay.R;

import java.util.List;

public class CommonDramaAdapter extends BaseQuickAdapter<SelectedDramaBean, BaseViewHolder> {
    public String hotTagUrl;
    public int coinMultiplier = 1;

    public CommonDramaAdapter(int layoutResId, List<SelectedDramaBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SelectedDramaBean item) {
        ImageView imCover = helper.getView(2131231884);
        GlideImageLoader.loadTransformedImage(mContext,imCover,item.getCoverImage(),20);
        helper.setText(R.id.tv_title,item.getTitle());
        // Multiplication binds before string concatenation, so total 5 with multiplier 2 shows
        // 最多赚10元; the multiplier defaults to 1.
        helper.setText(R.id.tv_tag,"最多赚"+item.getTotal()*coinMultiplier+"元");
        // Registers this view for the adapter's child-click callback, so taps on it reach the
        // listener set through setOnItemChildClickListener.
        helper.addOnClickListener(2131231857);
        // The hot tag shows only for hot items and only once hotTagUrl is non-empty. Otherwise it
        // is hidden, which also clears a tag left on a recycled row.
        helper.setGone(R.id.iv_tag, item.isHot() && !TextUtils.isEmpty(hotTagUrl));
        if (item.isHot() && !TextUtils.isEmpty(hotTagUrl)) {
            GlideImageLoader.loadImage(mContext,helper.getView(R.id.iv_tag),hotTagUrl);
        }

    }

    /**
     * Only stores the value; rows already on screen change once they are rebound.
     */
    public void setCoinMultiplier(int coinMultiplier) {
        this.coinMultiplier = coinMultiplier;
    }
}
