package com.ralrarix.juduoduo.entry;

import java.io.Serializable;

/**
 * 短剧列表（分类、精选、搜索）中的一部短剧。status 0 为已完结。
 */
public class MainPlayletBean implements Serializable {
    private String playletId;
    private String title;
    private String coverImage;
    private String categoryName;
    private String playletDesc;
    private int total;
    private int status;
    private String tagUrl;
    private String tagimgUrl;

    public String getPlayletId() {
        return playletId;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getPlayletDesc() {
        return playletDesc;
    }

    public int getTotal() {
        return total;
    }

    public int getStatus() {
        return status;
    }

    public String getTagUrl() {
        return tagUrl;
    }

    public String getTagimgUrl() {
        return tagimgUrl;
    }
}
