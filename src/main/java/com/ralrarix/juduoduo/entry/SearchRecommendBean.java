package com.ralrarix.juduoduo.entry;

import java.io.Serializable;

/**
 * 推荐榜单中的一部短剧。
 */
public class SearchRecommendBean implements Serializable {
    private String id;
    private String playletId;
    private String title;
    private String coverImage;
    private String categoryName;
    private String desc;
    private int total;
    private int status;
    private String recommendValue;

    public String getId() {
        return id;
    }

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

    public String getDesc() {
        return desc;
    }

    public int getTotal() {
        return total;
    }

    public int getStatus() {
        return status;
    }

    public String getRecommendValue() {
        return recommendValue;
    }
}
