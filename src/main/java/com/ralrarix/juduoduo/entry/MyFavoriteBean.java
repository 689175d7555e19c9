package com.ralrarix.juduoduo.entry;

/**
 * 追剧列表中的一部短剧。select 只在本地编辑模式中使用。
 */
public class MyFavoriteBean {
    private String playletId;
    private String title;
    private String coverImage;
    private int lastWatchNum;
    private boolean select;

    public String getPlayletId() {
        return playletId;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public int getLastWatchNum() {
        return lastWatchNum;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
