/*
 * Binds search-recommendation rows for a BaseQuickAdapter list. Each row gets a rank badge chosen
 * from its adapter position, a cover image with a transform, a title, a category tag and a
 * recommendation-value line. The rank depends only on list position, so reordering the data
 * renumbers the rows.
 */
package com.ralrarix.juduoduo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarix.juduoduo.entry.SearchRecommendBean;
import com.ralrarix.juduoduo.util.GlideImageLoader;
import com.kwad.sdk.R;

import java.util.List;

public class SearchRecommendFirstAdapter extends BaseQuickAdapter<SearchRecommendBean, BaseViewHolder> {

    public SearchRecommendFirstAdapter(int layoutResId, List<SearchRecommendBean> data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(BaseViewHolder helper, SearchRecommendBean item) {
        TextView rank = helper.getView(2131233988);

        // The top three positions each get their own badge background, and the first also gets its
        // own text colour. Every later row uses one shared background with white text.
        if (helper.getAdapterPosition() == 0) {
            rank.setText("1");
            rank.setTextColor(mContext.getResources().getColor(2131034239));
            rank.setBackground(mContext.getResources().getDrawable(2131165523));
        } else if (helper.getAdapterPosition() == 1) {
            rank.setText("2");
            rank.setTextColor(mContext.getResources().getColor(R.color.white));
            rank.setBackground(mContext.getResources().getDrawable(2131165525));
        } else if (helper.getAdapterPosition() == 2) {
            rank.setText("3");
            rank.setTextColor(mContext.getResources().getColor(R.color.white));
            rank.setBackground(mContext.getResources().getDrawable(2131165526));
        } else {
            rank.setTextColor(mContext.getResources().getColor(R.color.white));
            // The rank is position plus one, so position 5 shows "6".
            rank.setText((helper.getAdapterPosition() + 1) + "");
            rank.setBackground(mContext.getResources().getDrawable(2131165524));
        }

        ImageView img = helper.getView(2131231884);
        // Passes 15 as the transform argument. The search result adapter passes 20 for the same
        // kind of cover.
        GlideImageLoader.loadTransformedImage(mContext, img, item.getCoverImage(), 15);

        helper.setText(com.pangrowth.empay.R.id.tv_title, item.getTitle());
        helper.setText(com.pangrowth.empay.R.id.tv_tag, item.getCategoryName());
        // The value is followed by the label "推荐值", so 88 becomes "88推荐值".
        helper.setText(2131234051, item.getRecommendValue() + "推荐值");

    }
}
