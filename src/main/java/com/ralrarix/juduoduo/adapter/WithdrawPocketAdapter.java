/*
 * Binds red-packet redemption options with the same layout ids as the coin version. It shows a
 * "剩余N次" tag and the redemption text, and copies the item's selected flag onto the container and
 * three text views.
 */
package com.ralrarix.juduoduo.adapter;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarix.juduoduo.entry.WithdrawBean;
import com.pangrowth.empay.R;

public class WithdrawPocketAdapter extends BaseQuickAdapter<WithdrawBean.RedPacketRedemption, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, WithdrawBean.RedPacketRedemption item) {

        helper.setText(R.id.tv_tag, "剩余" + item.getRedemptionNum() + "次");
        helper.setText(2131233949, item.getRedemptionText());

        TextView tv_tag = helper.getView(R.id.tv_tag);
        TextView tv_cash = helper.getView(2131233949);
        TextView tv_rm = helper.getView(2131234047);
        ConstraintLayout cl_all = helper.getView(2131231355);


        // All four views take the item's flag, so the option's selector drawables switch together
        // when the list is rebound after a selection change.
        cl_all.setSelected(item.isSelect());
        tv_cash.setSelected(item.isSelect());
        tv_rm.setSelected(item.isSelect());
        tv_tag.setSelected(item.isSelect());

    }

    /**
     * The protected constructor passes null data and no layout id, so only a subclass or a class
     * in this package can create the adapter.
     */
    protected WithdrawPocketAdapter() {
        super(null);
    }
}
