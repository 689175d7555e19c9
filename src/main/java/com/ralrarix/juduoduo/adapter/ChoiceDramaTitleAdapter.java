/*
 * Binds episode-range tabs, each labelled min-max, for example 1-30 for min 1 and max 30, and
 * marks the chosen tab bold and selected.
 */
package com.ralrarix.juduoduo.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarix.juduoduo.entry.ChoiceDramaTitleBean;
import com.pangrowth.empay.R;

import java.util.List;

public class ChoiceDramaTitleAdapter extends BaseQuickAdapter<ChoiceDramaTitleBean, BaseViewHolder> {

    public ChoiceDramaTitleAdapter(int layoutResId, List<ChoiceDramaTitleBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ChoiceDramaTitleBean item) {
        TextView title = helper.getView(R.id.tv_title);
        title.setText(item.getMin() + "-" + item.getMax());
        // Typeface and selected state are set in both branches, so a recycled tab drops an earlier
        // highlight.
        if (item.isSelect()) {
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setSelected(true);
        } else {
            title.setTypeface(Typeface.DEFAULT);
            title.setSelected(false);
        }
    }
}
