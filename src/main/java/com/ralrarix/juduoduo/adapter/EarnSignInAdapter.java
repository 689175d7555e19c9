/*
 * Binds the sign-in reward strip, one rule per row. Two edge views change with the row's position,
 * and the icon and tip color change with whether the reward was received.
 */
package com.ralrarix.juduoduo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarix.juduoduo.entry.TaskBean;
import com.kwad.sdk.R;

import java.util.List;

public class EarnSignInAdapter extends BaseQuickAdapter<TaskBean.Sign.TaskRule, BaseViewHolder> {
    public EarnSignInAdapter(int layoutResId, List<TaskBean.Sign.TaskRule> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TaskBean.Sign.TaskRule item) {
        // View 2131231404 is hidden only in the first row.
        helper.setGone(2131231404, helper.getAdapterPosition() != 0);

        // The last row hides view 2131231405 and always uses the same icon, whatever isHasReceive
        // says. The other rows show that view and pick an icon for received or not received.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setGone(2131231405, false);
            helper.setImageResource(2131231983, 2131558538);
        } else {
            helper.setGone(2131231405, true);
            if (item.isHasReceive()) {
                helper.setImageResource(2131231983, 2131558539);
            } else {
                helper.setImageResource(2131231983, 2131558540);
            }
        }
        helper.setText(2131234021, item.getTips());
        // Tip color is set in both branches so a recycled row does not keep the other state's
        // color.
        if (item.isHasReceive()) {
            helper.setTextColor(2131234021, mContext.getResources().getColor(2131034572));
        } else {
            helper.setTextColor(2131234021, mContext.getResources().getColor(R.color.black));
        }
        // The value is prefixed with +, so 5 becomes +5.
        helper.setText(2131233955, "+" + item.getValue());
    }
}
