/*
 * Two requests, each taking a url and string parameter map: watch info, returned to the view as a
 * WatchInfoBean, and a favourite toggle whose success callback has no payload.
 */
package com.ralrarix.juduoduo.mvp.Contrant;

import com.ralrarix.juduoduo.entry.WatchInfoBean;

import java.util.Map;

public interface IntroductionContract {


    //显示
    interface IV {
        void GetWatchInfoSuccess(WatchInfoBean bean);
        void AddOrDelFavoriteSuccess();

    }

    //表现
    interface IP {
        void GetWatchInfo(String url, Map<String,String> map);
        void AddOrDelFavorite(String url, Map<String,String> map);
    }
}
