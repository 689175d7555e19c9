/*
 * Binds each string item as the text of a single view in a scrolling message list; the constructor
 * passes a null data list.
 */
package com.ralrarix.juduoduo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * @describe 滚动的消息
 */
public class ScrollAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    protected ScrollAdapter() {
        super(null);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(2131234050, item);
    }
}
