/*
 * Binds a check-in calendar of day cells, each marked claimed or pending by comparing its day with
 * currentDay. Ad rows of type 1 get no binding here. Claimed cells show 已领取 with the mask visible
 * and the plain icons. Pending cells show 第N天 with selected states and the up icon variants.
 * setCurrentDay only stores the value, so the list must be rebound for the cells to change.
 */
package com.ralrarix.juduoduo.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarix.juduoduo.entry.SignDataListBean;
import com.pangrowth.empay.R;

import java.util.List;

public class NewSignDataAdapter extends BaseMultiItemQuickAdapter<SignDataListBean, BaseViewHolder> {
    /**
     * Last claimed day; with the default 0, every cell whose day is 1 or more is pending.
     */
    public int currentDay = 0;

    public NewSignDataAdapter(List<SignDataListBean> mList) {
        super(mList);
        addItemType(0, R.layout.item_new_sign_data);
        addItemType(1, R.layout.item_new_sign_data_ad);
    }

    @Override
    public void convert(BaseViewHolder holder, SignDataListBean item) {

        if (holder.getItemViewType() == 0) {
            holder.setText(R.id.tv_gold_num, item.getSelectedDramaBean().getShowText());

            // With currentDay 3, days 1 to 3 are claimed and day 4 shows 第4天.
            if (item.getSelectedDramaBean().getDay() <= currentDay) {
                //已领取
                holder.getView(R.id.tv_state).setSelected(false);
                // setGone with true shows the mask on claimed cells; the pending branch passes
                // false to hide it.
                holder.setGone(R.id.iv_mask, true);
                holder.getView(R.id.clv_content).setSelected(false);
                holder.setText(R.id.tv_state, "已领取");

                // A show type of 1 overrides the day's parity when choosing the icon.
                if (item.getSelectedDramaBean().getShowType() == 1) {
                    //特殊的icon
                    holder.setImageResource(2131232008, R.mipmap.ic_signdata_gold_weekend);
                } else {
                    // Even days use ic_signdata_gold_odd_number and odd days the plain icon: day 4
                    // gives 4 % 2 == 0 and so takes the first.
                    if (item.getSelectedDramaBean().getDay() % 2 == 0) {
                        //双数的icon
                        holder.setImageResource(2131232008,R.mipmap.ic_signdata_gold_odd_number);
                    } else {
                        //正常的icon
                        holder.setImageResource(2131232008,R.mipmap.ic_signdata_gold);
                    }
                }
            } else {
                // Pending cells set the selected states to true so their state-based drawables
                // differ from claimed cells. They reuse the same icon rules with the _up
                // resources.
                holder.getView(R.id.tv_state).setSelected(true);
                holder.setGone(R.id.iv_mask, false);
                holder.getView(R.id.clv_content).setSelected(true);
                holder.setText(R.id.tv_state, "第" + item.getSelectedDramaBean().getDay() + "天");

                if (item.getSelectedDramaBean().getShowType() == 1) {
                    //特殊的icon
                    holder.setImageResource(2131232008, R.mipmap.ic_signdata_gold_weekend_up);
                } else {
                    if (item.getSelectedDramaBean().getDay() % 2 == 0) {
                        //双数的icon
                        holder.setImageResource(2131232008,R.mipmap.ic_signdata_gold_odd_number_up);
                    } else {
                        //正常的icon
                        holder.setImageResource(2131232008, R.mipmap.ic_signdata_gold_up);
                    }
                }
            }
        }
    }

    public void setCurrentDay(int currentDay) {
        this.currentDay = currentDay;
    }
}
