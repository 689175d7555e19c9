package com.ralrarix.juduoduo.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 搜索结果页推荐列表的一行：类型 0 为短剧，类型 1 为广告位。
 */
public class SearchRecommendListBean implements MultiItemEntity, Serializable {
    private int itemType;
    private SearchRecommendBean searchRecommendBean;

    public SearchRecommendListBean(SearchRecommendBean searchRecommendBean) {
        this.searchRecommendBean = searchRecommendBean;
        this.itemType = 0;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public SearchRecommendBean getSearchRecommendBean() {
        return searchRecommendBean;
    }
}
