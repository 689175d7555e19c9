/*
 * Binds withdrawal history rows. Each row shows a channel label, the amount with "元" appended, a
 * status text and the withheld date.
 */
package com.ralrarix.juduoduo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarix.juduoduo.entry.WithdrawListBean;
import com.pangrowth.empay.R;

import java.util.List;

public class WithdrawListAdapter extends BaseQuickAdapter<WithdrawListBean.RedemptionRecord, BaseViewHolder> {
    public WithdrawListAdapter(int layoutResId, List<WithdrawListBean.RedemptionRecord> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WithdrawListBean.RedemptionRecord item) {

        // Channel 0 gets the first label, and any other value gets the second.
        helper.setText(R.id.tv_title, item.getApplyChannel() == 0 ? "支付宝提现" : "微信提现");
        helper.setText(2131233955, item.getRedemptionAmount() + "元");

        // Status 0 reads failed, 1 succeeded and 2 pending. Any other value leaves the status text
        // as the recycled row last had it.
        if (item.getStatus() == 0) {
            helper.setText(2131234025, "提现失败");
        } else if (item.getStatus() == 1) {
            helper.setText(2131234025, "提现成功");
        } else if (item.getStatus() == 2) {
            helper.setText(2131234025, "申请中");
        }

        helper.setText(2131234036, item.getWithholdDate());
    }
}
