/*
 * Binds search keywords in one of two views, chosen by the item's hot flag. Hot words go to tv_hot
 * with the numbered view shown. Other words go to tv_txt.
 */
package com.ralrarix.juduoduo.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarix.juduoduo.entry.SearchHotBean;
import com.pangrowth.empay.R;

/**
 * @describe 搜索热词
 */
public class SearchHotAdapter extends BaseQuickAdapter<SearchHotBean, BaseViewHolder> {
    protected SearchHotAdapter() {
        super(null);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchHotBean item) {
        // Both branches set both visibilities, so a recycled row never shows the other style.
        if (item.isHot()) {
            //是热词
            helper.getView(2131231330).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_txt).setVisibility(View.GONE);
            helper.setText(R.id.tv_hot, item.getWord());
        } else {
            //普通的关键词
            helper.getView(2131231330).setVisibility(View.GONE);
            helper.getView(R.id.tv_txt).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_txt, item.getWord());
        }
    }
}
