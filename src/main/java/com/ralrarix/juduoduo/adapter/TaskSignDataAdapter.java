/*
 * Binds sign-in day cells. Each cell shows the reward text, a status label, a flag view and an
 * image picked from showType. setSignedDays marks days up to that number as signed. Signed and
 * unsigned cells flip the selected state of the status label and reward text in opposite ways, and
 * use different typefaces and images.
 */
package com.ralrarix.juduoduo.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarix.juduoduo.entry.TaskBean;

import java.util.List;

public class TaskSignDataAdapter extends BaseQuickAdapter<TaskBean.Sign.SignData, BaseViewHolder> {

    public TaskSignDataAdapter(int layoutResId, List<TaskBean.Sign.SignData> data) {
        super(layoutResId, data);
    }

    /**
     * Defaults to 0, so every day renders unsigned until the caller sets it.
     */
    public int signedDays;

    @Override
    public void convert(BaseViewHolder helper, TaskBean.Sign.SignData item) {

        helper.setText(2131233955, item.getShowText());

        TextView tv_su = helper.getView(2131234025);


        // A day counts as signed when its number is at most signedDays. With signedDays 2, days 1
        // and 2 read "已签到" and day 3 reads "第3天".
        if (item.getDay() <= signedDays) {

            // The status label is unselected here and selected in the other branch, while the
            // reward text does the reverse. Selector drawables in the layout depend on this
            // pairing.
            helper.getView(2131234025).setSelected(false);
            helper.setGone(2131231902, true);

            helper.getView(2131233955).setSelected(true);

            helper.setText(2131234025, "已签到");

            tv_su.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            // showType 1 picks the same image whether signed or not. Types 2 and 0 pick different
            // images per state. Any other value sets no image, so a recycled cell keeps its
            // previous one.
            if (item.getShowType() == 1) {
                helper.setImageResource(2131232008, 2131558615);
            } else if (item.getShowType() == 2) {
                helper.setImageResource(2131232008, 2131558616);
            } else if (item.getShowType() == 0) {
                helper.setImageResource(2131232008, 2131558613);
            }
        } else {

            helper.getView(2131234025).setSelected(true);
            helper.setGone(2131231902, false);

            helper.getView(2131233955).setSelected(false);

            helper.setText(2131234025, "第" + item.getDay() + "天");

            // Unsigned days use a bold label and signed days a normal one. Both branches set the
            // typeface because views are recycled.
            tv_su.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            if (item.getShowType() == 1) {

                helper.setImageResource(2131232008, 2131558615);
            } else if (item.getShowType() == 2) {
                helper.setImageResource(2131232008, 2131558617);
            } else if (item.getShowType() == 0) {
                helper.setImageResource(2131232008, 2131558614);
            }
        }
    }

    public void setSignedDays(int signedDays) {
        this.signedDays = signedDays;
    }
}
