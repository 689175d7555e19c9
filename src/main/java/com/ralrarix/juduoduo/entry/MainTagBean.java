package com.ralrarix.juduoduo.entry;

/**
 * One category tag on the home page.
 */
public class MainTagBean {
    private String categoryName;
    private boolean select;

    public MainTagBean(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
