/*
 * Binds purchase orders with title, original amount and pay time, then styles the state label by
 * status. Status 1 is shown as active, and every other status is shown as expired. Statuses 3 and
 * 4 also get a refund note.
 */
package com.ralrarix.juduoduo.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarix.juduoduo.entry.OrderBean;
import com.pangrowth.empay.R;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {


    public OrderListAdapter(int layoutResId, List<OrderBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, OrderBean item) {
        // Every row registers tv_vip_time as a child-click target, but that view is visible only
        // on status 1 rows.
        holder.addOnClickListener(R.id.tv_vip_time);
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_rmb, item.getOriginAmount());
        holder.setText(R.id.tv_time, item.getPayTime());
        TextView textView = holder.getView(R.id.tv_state);

        // Each branch sets the label's text, background and color and both optional views, so
        // recycled rows are fully restyled.
        if (item.getStatus() == 1) {
            //1：生效中的订单
            textView.setText("生效中");
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_coupon_state));
            textView.setTextColor(mContext.getResources().getColor(R.color.color_FC60AB));
            holder.setGone(R.id.tv_vip_time, true);
            // Active orders show tv_vip_time and hide the refund note.
            holder.setGone(R.id.tv_refund_state, false);
        } else {
            //其他  3：已退款的订单 4：退款处理中的订单

            holder.setGone(R.id.tv_refund_state, item.getStatus() == 3 || item.getStatus() == 4);
            // Only statuses 3 and 4 show the refund label and write its text and color.
            if (item.getStatus() == 3) {
                holder.setText(R.id.tv_refund_state, "(已退款）");
                holder.setTextColor(R.id.tv_refund_state, mContext.getResources().getColor(R.color.color_FC60AB));
            } else if (item.getStatus() == 4) {
                holder.setText(R.id.tv_refund_state, "(退款处理中）");
                holder.setTextColor(R.id.tv_refund_state, mContext.getResources().getColor(R.color.color_FF945F));
            }

            textView.setText("已失效");

            textView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_coupon_state_un));
            textView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            holder.setGone(R.id.tv_vip_time, false);
        }
    }
}
