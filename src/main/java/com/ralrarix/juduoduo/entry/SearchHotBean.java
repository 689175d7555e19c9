package com.ralrarix.juduoduo.entry;

/**
 * 搜索热词。
 */
public class SearchHotBean {
    private String word;
    private boolean hot;

    public String getWord() {
        return word;
    }

    public boolean isHot() {
        return hot;
    }
}
