package com.ralrarix.juduoduo.entry;

/**
 * 观看记录中的一部短剧。watchTime 为毫秒时间戳，favorite 为 1 表示已追剧。
 */
public class HistoryDramaBean {
    private String playletId;
    private String title;
    private String coverImage;
    private String categoryName;
    private String playletDesc;
    private int total;
    private int lastWatchNum;
    private long watchTime;
    private int favorite;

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

    public int getLastWatchNum() {
        return lastWatchNum;
    }

    public long getWatchTime() {
        return watchTime;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }
}
