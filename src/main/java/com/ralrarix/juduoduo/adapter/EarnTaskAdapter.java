/*
 * Binds earning-task rows: title, reward text, an action label and background chosen by completion
 * status, reward views shown or hidden by task code, and an icon chosen by reward method. Every
 * branch sets its views both ways so recycled rows are reset.
 */
package com.ralrarix.juduoduo.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarix.juduoduo.entry.TaskBean;
import com.pangrowth.empay.R;

import java.util.List;

public class EarnTaskAdapter extends BaseQuickAdapter<TaskBean.Task, BaseViewHolder> {
    public EarnTaskAdapter(int layoutResId, List<TaskBean.Task> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TaskBean.Task item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // An empty reward clears the view's text, which a recycled row may still hold from a
        // previous task.
        if (!TextUtils.isEmpty(item.getReward())) {
            helper.setText(2131233883, "+" + item.getReward());
        } else {
            helper.setText(2131233883, "");
        }
        // Status 2 shows 已领取; status 1 shows 领奖励 and any other value 去完成, both on the same
        // background.
        if (item.getCompletionStatus() == 2) {
            helper.setText(2131234025, "已领取");
            helper.setBackgroundRes(2131234025, 2131165654);
        } else {
            if (item.getCompletionStatus() == 1) {
                helper.setText(2131234025, "领奖励");
            } else {
                helper.setText(2131234025, "去完成");
            }
            helper.setBackgroundRes(2131234025, 2131165705);
        }

        // make_money 任务不显示奖励
        if (item.getTaskCode().contains("make_money")) {
            helper.setGone(2131231879, false);
            helper.setGone(2131233883, false);
        } else {
            helper.setGone(2131231879, true);
            helper.setGone(2131233883, true);
        }


        // Reward methods containing "gold" get one icon and all others a second. getRewardMethod
        // must not be null, since contains is called on it directly.
        if (item.getRewardMethod().contains("gold")) {
            helper.setImageResource(2131231961, 2131558510);
        } else {
            helper.setImageResource(2131231961, 2131558589);
        }
    }
}
