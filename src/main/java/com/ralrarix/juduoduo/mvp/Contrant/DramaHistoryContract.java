/*
 * A paged history list request and a favourite toggle. GetHistoryDataSuccess hands the view a
 * HistoryDramaBean list with a page count, while AddOrDelFavoriteSuccess carries no payload.
 */
package com.ralrarix.juduoduo.mvp.Contrant;

import com.ralrarix.juduoduo.entry.HistoryDramaBean;

import java.util.List;
import java.util.Map;

public interface DramaHistoryContract {


    //显示
    interface IV {
        void GetHistoryDataSuccess(List<HistoryDramaBean> bean, int pages);
        void AddOrDelFavoriteSuccess();

    }

    //表现
    interface IP {
        void GetHistoryData(String url, Map<String,String> map);
        void AddOrDelFavorite(String url, Map<String,String> map);

    }
}
