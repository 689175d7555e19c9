/*
 * Binds one reward task per list row, choosing the action label and its background from the task's
 * completion status and task code. Status 2 is shown as claimed, status 1 as claimable, and any
 * other status as unfinished. In the unfinished case, tasks whose code contains "watch_ad" get a
 * description with the remaining view count. The progress text is rebuilt from the first
 * completion-info entry, with the done count colored.
 */
package com.ralrarix.juduoduo.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarix.juduoduo.entry.TaskBean;
import com.ralrarix.juduoduo.util.ListUtils;
import com.ralrarix.juduoduo.util.ResourceUtils;
import com.pangrowth.empay.R;

import java.util.List;

public class BenefitAdapter extends BaseQuickAdapter<TaskBean.Task, BaseViewHolder> {
    public BenefitAdapter(int layoutResId, List<TaskBean.Task> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TaskBean.Task item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // Status 2 shows 已领取 and hides the progress view.
        if (item.getCompletionStatus() == 2) {
            helper.setText(2131234025, "已领取");
            helper.setBackgroundRes(2131234025, 2131165654);
            helper.setGone(R.id.tv_progress, false);
        } else if (item.getCompletionStatus() == 1) {
            helper.setText(2131234025, "去领取");
            helper.setTextColor(2131234025, mContext.getResources().getColor(com.kwad.sdk.R.color.white));
            helper.setBackgroundRes(2131234025, 2131165705);
        } else {
            // For watch_ad tasks the completion info must hold at least one entry, since its first
            // element is read without a check.
            if (item.getTaskCode().contains("watch_ad")) {
                helper.setText(2131234025, "领取");
                helper.setTextColor(2131234025, mContext.getResources().getColor(com.kwad.sdk.R.color.white));
                helper.setBackgroundRes(2131234025, 2131165705);
                helper.setGone(R.id.tv_progress, false);
                // Remaining count is actionNum minus num of the first entry; for actionNum 5 and
                // num 3 the text ends in 今日还剩2次.
                helper.setText(R.id.tv_desc,"看广告领金币，今日还剩" +
                        (item.getCompletionInfo().get(0).getActionNum()-item.getCompletionInfo().get(0).getNum())+"次");
            }else {
                helper.setText(2131234025, "去完成");
                helper.setTextColor(2131234025, mContext.getResources().getColor(com.kwad.sdk.R.color.white));
                helper.setBackgroundRes(2131234025, 2131165705);
                helper.setText(R.id.tv_desc, item.getSubtitle());
                helper.setGone(R.id.tv_progress, true);
            }
        }
        // The reward text depends only on the task code. watch_ad tasks show the tag and a fixed
        // +10000, and all others hide the tag and show + followed by the description.
        if(item.getTaskCode().contains("watch_ad")){
         helper.setGone(R.id.tv_tag,true);
            helper.setText(2131233955,"+10000");
        }else {
            helper.setGone(R.id.tv_tag,false);
            helper.setText(2131233955,"+" + item.getDescription());
        }
        TextView tvProgress = helper.getView(R.id.tv_progress);
        // With null or empty completion info, the progress text is left as the recycled row last
        // had it.
        if (!ListUtils.isNullOrEmpty(item.getCompletionInfo())) {
        String progressStr = "（" + item.getCompletionInfo().get(0).getNum() +
                "/" + item.getCompletionInfo().get(0).getActionNum() + "）";
        // The span runs from index 1, just past the opening bracket, up to the slash, so only the
        // done count is colored. For num 3 and actionNum 5 the string is （3/5）, slashIndex is 2,
        // and the span covers the 3.
        int slashIndex = progressStr.indexOf("/");
        SpannableString spannableString = new SpannableString(progressStr);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResourceUtils.getColor(2131035015));
        spannableString.setSpan(colorSpan, 1, slashIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvProgress.setHighlightColor(Color.TRANSPARENT);
        tvProgress.setText(spannableString);
        }
    }
}
