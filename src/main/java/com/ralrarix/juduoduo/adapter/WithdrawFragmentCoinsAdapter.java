/*
 * Binds coin-redemption options on the withdraw screen. A remaining-count label reads "明日继续" when
 * no redemptions are left and "剩余N次" otherwise. The redemption text is filled, and the item's
 * selected flag is copied onto the container and two text views.
 */
package com.ralrarix.juduoduo.adapter;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarix.juduoduo.entry.WithdrawBean;

import java.util.List;

public class WithdrawFragmentCoinsAdapter extends BaseQuickAdapter<WithdrawBean.GoldRedemption, BaseViewHolder> {
    public WithdrawFragmentCoinsAdapter(int layoutResId, List<WithdrawBean.GoldRedemption> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WithdrawBean.GoldRedemption item) {

        //剩余提现次数
        if (item.getRedemptionNum() == 0) {
            // A count of 0 shows "明日继续" instead of a number.
            helper.setText(2131234039, "明日继续");
        } else {
            helper.setGone(2131234039, true);
            // A count of 2 reads "剩余2次".
            helper.setText(2131234039, "剩余" + item.getRedemptionNum() + "次");
        }
        item.isSelect();
        helper.setText(2131233949, item.getRedemptionText());

        TextView tv_cash = helper.getView(2131233949);
        TextView tv_rm = helper.getView(2131234047);
        ConstraintLayout cl_all = helper.getView(2131231355);

        // Three views share the flag so their selector drawables change as one.
        cl_all.setSelected(item.isSelect());
        tv_cash.setSelected(item.isSelect());
        tv_rm.setSelected(item.isSelect());
    }
}
