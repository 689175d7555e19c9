/*
 * Binds a watch-history list that mixes two row kinds, chosen by each bean's item type. Type 0
 * shows a drama's cover, title, last watched episode, episode total and a follow button. Type 1
 * shows a time label. getDramaCount walks the same data and counts only the rows that carry a
 * drama.
 */
package com.ralrarix.juduoduo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarix.juduoduo.entry.HistoryDramaBean;
import com.ralrarix.juduoduo.entry.HistoryDramaListBean;
import com.ralrarix.juduoduo.util.GlideImageLoader;
import com.pangrowth.empay.R;

import java.util.List;

public class HistoryDramaListAdapter extends BaseMultiItemQuickAdapter<HistoryDramaListBean, BaseViewHolder> {

    public HistoryDramaListAdapter(List<HistoryDramaListBean> mList) {
        super(mList);
        addItemType(0, R.layout.item_history_content_v1);
        addItemType(1, R.layout.item_history_label);
    }

    @Override
    public void convert(BaseViewHolder holder, HistoryDramaListBean item) {

        // Type 0 rows need getHistoryDramaBean to be non-null; type 1 rows read only getText.
        int type = item.getItemType();
        switch (type) {
            case 0:
                ImageView imageView = holder.getView(R.id.iv_img);
                TextView textView = holder.getView(2131233921);
                HistoryDramaBean HistoryDramaBean = item.getHistoryDramaBean();
                GlideImageLoader.loadTransformedImage(mContext, imageView, HistoryDramaBean.getCoverImage(), 15);
                holder.setText(R.id.tv_title, item.getHistoryDramaBean().getTitle());
                // With lastWatchNum 3 this reads 观看到第3集; with a total of 40 the next line reads
                // 40集全.
                holder.setText(R.id.tv_gold_num, "观看到第" + HistoryDramaBean.getLastWatchNum() + "集");
                holder.setText(R.id.tv_episodes, HistoryDramaBean.getTotal() + "集全");

                // Only a favorite value of 1 counts as followed; any other value shows 追剧.
                if (HistoryDramaBean.getFavorite() == 1) {
                    //已追剧
                    holder.setText(2131233921, "已追剧");
                    // The selected state is set in both branches, so a recycled row does not keep
                    // the previous item's look.
                    textView.setSelected(true);
                } else {
                    //未追剧
                    holder.setText(2131233921, "追剧");
                    // Only this branch registers the follow view as a child-click target for the
                    // host's child-click listener.
                    holder.addOnClickListener(2131233921);
                    textView.setSelected(false);
                }
                break;
            case 1:

                holder.setText(R.id.tv_history_time, item.getText());
                break;
        }
    }

    /**
     * The rows that carry a drama entry; the time labels are not counted.
     */
    public int getDramaCount() {
        int count = 0;
        for (HistoryDramaListBean bean : getData()) {
            // Counts by a non-null drama bean rather than by item type; an empty list gives 0.
            if (bean.getHistoryDramaBean() != null) {
                count++;
            }
        }
        return count;
    }
}
