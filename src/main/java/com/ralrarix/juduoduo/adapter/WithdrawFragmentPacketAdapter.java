/*
 * Binds red-packet redemption options. Each option shows its text and a badge chosen from the
 * item's position value: 0, 1 or anything else. The item's selected flag drives the container
 * state, the badge background and the badge's own selected state.
 */
package com.ralrarix.juduoduo.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarix.juduoduo.entry.WithdrawBean;

import java.util.List;

public class WithdrawFragmentPacketAdapter extends BaseQuickAdapter<WithdrawBean.RedPacketRedemption, BaseViewHolder> {
    public WithdrawFragmentPacketAdapter(int layoutResId, List<WithdrawBean.RedPacketRedemption> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WithdrawBean.RedPacketRedemption item) {
        // String.valueOf turns the value into text, so a null text shows as "null" instead of
        // throwing.
        helper.setText(2131233949, String.valueOf(item.getRedemptionText()));

        ConstraintLayout cl_all = helper.getView(2131231355);


        cl_all.setSelected(item.isSelect());
        // 是否是大额提现
        if (item.getPosition() == 0) {
            // Position 0 gets "大额提现", position 1 "秒到账", and every other position "剩1次".
            helper.setText(2131233860, "大额提现");
        }else if (item.getPosition() == 1) {
            helper.setText(2131233860, "秒到账");
        } else {
            helper.setText(2131233860, "剩1次");
        }
        // The badge background is swapped explicitly and the badge is also marked selected, so it
        // follows the selection whether the layout relies on the resource or on a selector.
        if (item.isSelect()) {
            helper.setBackgroundRes(2131233860, 2131558761);
        } else {
            helper.setBackgroundRes(2131233860, 2131558762);
        }
        helper.getView(2131233860).setSelected(item.isSelect());
    }
}
