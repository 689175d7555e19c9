/*
 * Paged favourite and history lists plus favourite deletion. Each request takes a url and string
 * parameter map, and both list callbacks pass the page count alongside the items.
 */
package com.ralrarix.juduoduo.mvp.Contrant;

import com.ralrarix.juduoduo.entry.HistoryDramaBean;
import com.ralrarix.juduoduo.entry.MyFavoriteBean;

import java.util.List;
import java.util.Map;

public interface MyFavoriteContract {

    //显示
    interface IV {
        void GetFavoriteDataSuccess(List<MyFavoriteBean> bean, int pages);
        void GetHistoryDataSuccess(List<HistoryDramaBean> bean, int pages);
        /**
         * DeleteFavoriteDataSuccess carries no payload.
         */
        void DeleteFavoriteDataSuccess();

    }

    //表现
    interface IP {
        void GetFavoriteData(String url, Map<String,String> map);
        void GetHistoryData(String url, Map<String,String> map);
        void DeleteFavoriteData(String url, Map<String, String> map);

    }
}
