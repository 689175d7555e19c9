package com.ralrarix.juduoduo.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 签到日历的一格。类型由调用方给出：0 为普通一天，1 为广告格。
 */
public class SignDataListBean implements MultiItemEntity {
    private int itemType;
    private TaskBean.Sign.SignData selectedDramaBean;

    public SignDataListBean(TaskBean.Sign.SignData selectedDramaBean, int itemType) {
        this.selectedDramaBean = selectedDramaBean;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public TaskBean.Sign.SignData getSelectedDramaBean() {
        return selectedDramaBean;
    }
}
