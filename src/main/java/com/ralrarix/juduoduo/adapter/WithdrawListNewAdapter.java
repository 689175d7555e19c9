/*
 * Binds rows of the newer withdrawal history. Each row shows the apply time, the amount with a
 * minus sign, a reminder message and a two-way status.
 */
package com.ralrarix.juduoduo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarix.juduoduo.entry.WithdrawListNewBean;
import com.pangrowth.empay.R;

import java.util.List;

public class WithdrawListNewAdapter extends BaseQuickAdapter<WithdrawListNewBean.Data, BaseViewHolder> {
    public WithdrawListNewAdapter(int layoutResId, List<WithdrawListNewBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WithdrawListNewBean.Data item) {

        helper.setText(2131234036, item.getApplyTime());
        // An amount of 10 shows "-10".
        helper.setText(2131233955, "-"+item.getAmount());
        helper.setText(R.id.tv_content, item.getRemindMessage());

        // Only status 2 reads "提现成功". Every other value, including failures, reads "待入账".
        if (item.getStatus() == 2) {
            helper.setText(2131234025, "提现成功");
        } else {
            helper.setText(2131234025, "待入账");
        }

    }
}
