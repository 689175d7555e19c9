/*
 * Binds category tabs whose title size, weight and underline reflect the item's selected flag.
 */
package com.ralrarix.juduoduo.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarix.juduoduo.entry.MainTagBean;
import com.pangrowth.empay.R;

import java.util.List;

public class MainTagAdapter extends BaseQuickAdapter<MainTagBean, BaseViewHolder> {

    public MainTagAdapter(int layoutResId, List<MainTagBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, MainTagBean item) {
        holder.setText(R.id.tv_title, item.getCategoryName());
        TextView textView = holder.getView(R.id.tv_title);

        // Selected tabs show 16 sp bold text with view_line visible, and unselected tabs use 14 sp
        // normal text with it hidden. Both branches set the size, typeface and underline, so
        // recycled rows are fully reset.
        if (item.isSelect()) {
            //选中状态
            textView.setTextSize(16);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.setVisible(R.id.view_line, true);
        } else {
            //未选中状态
            textView.setTextSize(14);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.setVisible(R.id.view_line, false);
        }
    }
}
