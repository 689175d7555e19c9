/*
 * Binds search recommendation rows of two registered types. Type 0 shows a drama cover, title and
 * category name from the bean's recommendation data. Type 1 uses its own layout and writes no data
 * in convert.
 */
package com.ralrarix.juduoduo.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarix.juduoduo.entry.SearchRecommendListBean;
import com.ralrarix.juduoduo.util.GlideImageLoader;
import com.pangrowth.empay.R;

import java.util.List;

public class SearchRecommendAdapter extends BaseMultiItemQuickAdapter<SearchRecommendListBean, BaseViewHolder> {

    public SearchRecommendAdapter(List<SearchRecommendListBean> mList) {
        super(mList);
        addItemType(0, R.layout.item_search_recommend_content);
        addItemType(1, 2131427799);
    }

    @Override
    public void convert(BaseViewHolder holder, SearchRecommendListBean item) {
        // The holder's view type selects the branch; type 0 rows need getSearchRecommendBean to be
        // non-null.
        int type = holder.getItemViewType();
        switch (type) {
            case 0:
                //初始化内容的ui

                ImageView imageView_v1 = holder.getView(R.id.iv_img);
                GlideImageLoader.loadTransformedImage(mContext, imageView_v1, item.getSearchRecommendBean().getCoverImage(), 15);

                holder.setText(R.id.tv_title, item.getSearchRecommendBean().getTitle());

                holder.setText(R.id.tv_tag, item.getSearchRecommendBean().getCategoryName());

                break;
            case 1:
                //获取根布局
                FrameLayout frameLayout = holder.getView(R.id.fl_main_root);
                break;

        }


    }
}
