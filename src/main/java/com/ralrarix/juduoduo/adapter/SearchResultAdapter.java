/*
 * Binds search results in a multi-type list. The constructor maps item type 0 and type 1 to two
 * layouts. convert then branches on the item's own type. Type 0 fills the cover, title and
 * claimable-amount text from the item's main playlet bean. Type 1 only looks up a FrameLayout.
 * setKeyword stores a keyword on the adapter.
 */
package com.ralrarix.juduoduo.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarix.juduoduo.entry.SearchResultListBean;
import com.ralrarix.juduoduo.util.GlideImageLoader;
import com.pangrowth.empay.R;

import java.util.List;

public class SearchResultAdapter extends BaseMultiItemQuickAdapter<SearchResultListBean, BaseViewHolder> {
    public String keyword;

    public SearchResultAdapter(List<SearchResultListBean> data) {
        super(data);
        // addItemType must run before any row is created. An item type with no registered layout
        // has no view to inflate.
        addItemType(0, 2131427798);
        addItemType(1, 2131427799);

    }

    @Override
    public void convert(BaseViewHolder helper, SearchResultListBean item) {
        switch (item.getItemType()) {
            case 0:
                ImageView img = helper.getView(2131231884);
                GlideImageLoader.loadTransformedImage(mContext, img, item.getMainPlayletBean().getCoverImage(), 20);
                TextView titleTxt = helper.getView(R.id.tv_title);
                titleTxt.setText(item.getMainPlayletBean().getTitle());
                // Produces text such as "可领12元" from a total of 12.
                helper.setText(2131233983, "可领" + item.getMainPlayletBean().getTotal() + "元");

                break;
            case 1:
                FrameLayout view = helper.getView(2131231709);
                break;
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
