package com.ralrarix.juduoduo.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 精选列表的一行。类型由调用方给出：0 为横幅，1 到 5 为不同样式的短剧卡片，6 为广告位。
 */
public class SelectedDramaListBean implements MultiItemEntity {
    private int itemType;
    private SelectedDramaBean selectedDramaBean;
    private SelectedBannerBean selectedBannerBean;

    public SelectedDramaListBean(SelectedDramaBean selectedDramaBean, int itemType) {
        this.selectedDramaBean = selectedDramaBean;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public SelectedDramaBean getSelectedDramaBean() {
        return selectedDramaBean;
    }

    public SelectedBannerBean getSelectedBannerBean() {
        return selectedBannerBean;
    }

    /**
     * 横幅：图片地址和对应的跳转链接，按下标一一对应。
     */
    public static class SelectedBannerBean {
        private List<String> imageList;
        private List<String> jumpList;

        public List<String> getImageList() {
            return imageList;
        }

        public List<String> getJumpList() {
            return jumpList;
        }
    }
}
