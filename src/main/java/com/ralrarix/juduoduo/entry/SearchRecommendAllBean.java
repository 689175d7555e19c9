package com.ralrarix.juduoduo.entry;

import java.util.List;

/**
 * 搜索页的三个推荐榜单：口碑、热门、热搜。
 */
public class SearchRecommendAllBean {
    private List<SearchRecommendBean> wordOfMouth;
    private List<SearchRecommendBean> popular;
    private List<SearchRecommendBean> hotSearch;

    public List<SearchRecommendBean> getWordOfMouth() {
        return wordOfMouth;
    }

    public List<SearchRecommendBean> getPopular() {
        return popular;
    }

    public List<SearchRecommendBean> getHotSearch() {
        return hotSearch;
    }
}
