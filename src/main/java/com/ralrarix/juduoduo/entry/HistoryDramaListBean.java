package com.ralrarix.juduoduo.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 观看记录列表的一行：类型 0 为短剧，类型 1 为时间标签（"今天"/"更早"）。
 */
public class HistoryDramaListBean implements MultiItemEntity {
    private int itemType;
    private String text;
    private HistoryDramaBean historyDramaBean;

    public HistoryDramaListBean(String text) {
        this.text = text;
        this.itemType = 1;
    }

    public HistoryDramaListBean(HistoryDramaBean historyDramaBean) {
        this.historyDramaBean = historyDramaBean;
        this.itemType = 0;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getText() {
        return text;
    }

    public HistoryDramaBean getHistoryDramaBean() {
        return historyDramaBean;
    }
}
