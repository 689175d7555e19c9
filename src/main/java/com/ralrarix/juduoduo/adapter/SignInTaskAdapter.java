/*
 * Binds sign-in task rows. Each row shows a title, a "最高N元" maximum reward, a button whose text
 * and background follow the completion status, and a progress bar. The bar and its "num/actionNum"
 * label come only from the first entry of the task's completion info. When that list is null or
 * empty, the bar and label are left as they were.
 */
package com.ralrarix.juduoduo.adapter;

import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarix.juduoduo.entry.TaskBean;
import com.ralrarix.juduoduo.util.ListUtils;
import com.pangrowth.empay.R;

import java.util.List;

public class SignInTaskAdapter extends BaseQuickAdapter<TaskBean.Task, BaseViewHolder> {
    public SignInTaskAdapter(int layoutResId, List<TaskBean.Task> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TaskBean.Task item) {

        helper.setText(R.id.tv_title, item.getTitle());

        // A reward value of 3 reads "最高3元".
        helper.setText(2131233997, "最高" + item.getRewardValue() + "元");

        if (item.getCompletionStatus() == 2) {
            //已经领取
            helper.setText(2131234025, "已领取");
            // Status 2 uses the same background as the not-reached case. Only status 1 gets the
            // other background.
            helper.setBackgroundRes(2131234025, 2131558757);


        } else if (item.getCompletionStatus() == 1) {
            //可领取
            helper.setText(2131234025, "拆开");
            helper.setBackgroundRes(2131234025, 2131558756);


        } else {
            //未达标
            helper.setText(2131234025, "拆开");
            helper.setBackgroundRes(2131234025, 2131558757);


        }
        ProgressBar progressBar = helper.getView(R.id.progress);
        if (!ListUtils.isNullOrEmpty(item.getCompletionInfo())) {
            // Uses only the first completion entry, with the required action count as the bar
            // maximum.
            progressBar.setMax(item.getCompletionInfo().get(0).getActionNum());

            if (item.getCompletionInfo().get(0).getNum() == 0) {
                progressBar.setProgress(0);
            } else if (item.getCompletionInfo().get(0).getNum() * 20 < item.getCompletionInfo().get(0).getActionNum()) {
                progressBar.setProgress(item.getCompletionInfo().get(0).getActionNum() / 20);

            } else {
                progressBar.setProgress(item.getCompletionInfo().get(0).getNum());

            }
            // The text shows the real count, not the raised bar value, for example "3/100".
            helper.setText(R.id.tv_progress, item.getCompletionInfo().get(0).getNum() + "/" + item.getCompletionInfo().get(0).getActionNum());

        }
    }
}
