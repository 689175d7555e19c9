/*
 * Shows each search history string in tv_content, using the layout and list the caller passes in;
 * the adapter keeps no other state.
 */
package com.ralrarix.juduoduo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pangrowth.empay.R;

import java.util.List;

/**
 * @describe 搜索历史
 */
public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, String s) {
        holder.setText(R.id.tv_content, s);
    }


}
