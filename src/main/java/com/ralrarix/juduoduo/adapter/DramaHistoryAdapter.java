/*
 * Binds watch-history rows: the cover, the title, the episode total such as 80集全 for 80, and the
 * last watched episode such as 观看到第12集 for 12.
 */
package com.ralrarix.juduoduo.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarix.juduoduo.entry.HistoryDramaBean;
import com.ralrarix.juduoduo.util.GlideImageLoader;
import com.pangrowth.empay.R;

public class DramaHistoryAdapter extends BaseQuickAdapter<HistoryDramaBean, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, HistoryDramaBean item) {
        ImageView imCover = helper.getView(2131231884);
        GlideImageLoader.loadTransformedImage(mContext,imCover,item.getCoverImage(),15);
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(2131234045,item.getTotal()+"集全");
        helper.setText(2131233940,"观看到第"+item.getLastWatchNum()+"集");
    }

    /**
     * Protected, so only subclasses or code in this package can create it; it passes null as the
     * initial data.
     */
    protected DramaHistoryAdapter() {
        super(null);
    }
}
