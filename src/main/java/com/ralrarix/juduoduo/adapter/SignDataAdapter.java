/*
 * Binds a row of sign-in days. Before the list is bound, the caller sets two day numbers: how many
 * days are signed and which day is today. Each day's icon depends on whether it is signed and on
 * whether the day number is odd or even. The label reads "今天" for today and "N天" for the rest.
 */
package com.ralrarix.juduoduo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarix.juduoduo.entry.TaskBean;
import com.pangrowth.empay.R;

import java.util.List;

public class SignDataAdapter extends BaseQuickAdapter<TaskBean.Sign.SignData, BaseViewHolder> {


    /**
     * Both fields default to 0, so with no setter called every day renders unsigned and no label
     * reads "今天".
     */
    public int signedDays;
    public int today;

    public SignDataAdapter(int layoutResId, List<TaskBean.Sign.SignData> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TaskBean.Sign.SignData item) {

        // With signedDays 3, days 1 and 3 get the signed odd icon, day 2 the signed even icon, and
        // day 4 onward the unsigned icons.
        if (item.getDay() <= signedDays) {
            if (item.getDay() % 2 == 0) {
                helper.setImageResource(R.id.iv_icon, 2131558585);
            } else {
                helper.setImageResource(R.id.iv_icon, 2131558511);
            }
        } else {
            if (item.getDay() % 2 == 0) {
                helper.setImageResource(R.id.iv_icon, 2131558586);

            } else {
                helper.setImageResource(R.id.iv_icon, 2131558512);
            }

        }


        if (item.getDay() == today) {
            helper.setText(2131233906, "今天");

        } else {
            helper.setText(2131233906, item.getDay()+"天");
        }
    }

    public void setSignedDays(int signedDays) {
        this.signedDays = signedDays;
    }

    public void setToday(int today) {
        this.today = today;
    }
}
