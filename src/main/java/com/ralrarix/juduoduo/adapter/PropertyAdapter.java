/*
 * Binds gold ledger records. Each row shows its creation time, a title chosen from the source
 * type, and a gold amount and value whose sign and colors follow the record type.
 */
package com.ralrarix.juduoduo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarix.juduoduo.entry.PropertyBean;
import com.pangrowth.empay.R;

import java.util.List;

public class PropertyAdapter extends BaseQuickAdapter<PropertyBean.PropertyData, BaseViewHolder> {

    public PropertyAdapter(int layoutResId, List<PropertyBean.PropertyData> mList) {
        super(layoutResId, mList);

    }

    @Override
    public void convert(BaseViewHolder holder, PropertyBean.PropertyData item) {

        holder.setText(R.id.tv_time, item.getCreateTime());


        // Source types 1 to 7 map to fixed titles; any other value writes no title in this call.
        switch (item.getSourceType()) {

            case 1:
                holder.setText(R.id.tv_title, "新人红包");
                break;

            case 2:
                holder.setText(R.id.tv_title, "签到");
                break;

            case 3:
                holder.setText(R.id.tv_title, "任务");
                break;

            case 4:
                holder.setText(R.id.tv_title, "提现返利");
                break;

            case 5:
                holder.setText(R.id.tv_title, "视频奖励");
                break;

            case 6:
                holder.setText(R.id.tv_title, "提现");
                break;

            case 7:
                holder.setText(R.id.tv_title, "过期");
                break;
        }


        // Type 1 gets + signs, white for the amount and E45B33 for the value. Any other type gets
        // - signs with FC624E on both views.
        if (item.getType() == 1) {
            // The white color resource is taken from com.kwad.sdk.R, not the app's own R.
            holder.setTextColor(R.id.tv_gold_num, mContext.getResources().getColor(com.kwad.sdk.R.color.white));
            holder.setTextColor(R.id.tv_gold_value, mContext.getResources().getColor(R.color.color_E45B33));
            // With goldNum 500 and goldVale 0.05 the row reads (+500) and +0.05; the other branch
            // gives (-500) and -0.05.
            holder.setText(R.id.tv_gold_num, "(+" + item.getGoldNum() + ")");
            holder.setText(R.id.tv_gold_value, "+" + item.getGoldVale());
        } else {
            holder.setTextColor(R.id.tv_gold_num, mContext.getResources().getColor(R.color.color_FC624E));
            holder.setTextColor(R.id.tv_gold_value, mContext.getResources().getColor(R.color.color_FC624E));
            holder.setText(R.id.tv_gold_num, "(-" + item.getGoldNum() + ")");
            holder.setText(R.id.tv_gold_value, "-" + item.getGoldVale());
        }
    }
}
