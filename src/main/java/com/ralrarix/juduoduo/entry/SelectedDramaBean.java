package com.ralrarix.juduoduo.entry;

import java.io.Serializable;

/**
 * 打开播放页时传递的短剧数据（extra "dramaData"）。status 0 为已完结。
 */
public class SelectedDramaBean implements Serializable {
    private String id;
    private String playletId;
    private String title;
    private String coverImage;
    private String categoryName;
    private String desc;
    private int total;
    private int status;
    private String tagUrl;
    private String tagimgUrl;
    private boolean hot;

    public void setId(String id) {
        this.id = id;
    }

    public String getPlayletId() {
        return playletId;
    }

    public void setPlayletId(String playletId) {
        this.playletId = playletId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTagUrl() {
        return tagUrl;
    }

    public void setTagUrl(String tagUrl) {
        this.tagUrl = tagUrl;
    }

    public String getTagimgUrl() {
        return tagimgUrl;
    }

    public void setTagimgUrl(String tagimgUrl) {
        this.tagimgUrl = tagimgUrl;
    }

    public boolean isHot() {
        return hot;
    }
}
