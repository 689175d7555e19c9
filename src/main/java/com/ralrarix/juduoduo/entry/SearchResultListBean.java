package com.ralrarix.juduoduo.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 搜索结果的一行：类型 0 为短剧，类型 1 为广告位。
 */
public class SearchResultListBean implements MultiItemEntity {
    private int itemType;
    private MainPlayletBean mainPlayletBean;

    public SearchResultListBean(MainPlayletBean mainPlayletBean) {
        this.mainPlayletBean = mainPlayletBean;
        this.itemType = 0;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public MainPlayletBean getMainPlayletBean() {
        return mainPlayletBean;
    }
}
