/*
 * View and presenter interfaces for a detail screen. Six presenter requests each take a url and a
 * string parameter map, and each is paired by name with one of six Success callbacks on the view.
 */
package com.ralrarix.juduoduo.mvp.Contrant;

import com.ralrarix.juduoduo.entry.ModifyUnlockBean;
import com.ralrarix.juduoduo.entry.OrderInfo;
import com.ralrarix.juduoduo.entry.ReportBean;
import com.ralrarix.juduoduo.entry.WatchInfoBean;

import java.util.Map;

public interface DramaDetailContract {


    //显示
    interface IV {
        void GetWatchInfoSuccess(WatchInfoBean bean);
        /**
         * HttpRequestFailure is the only failure callback here, and it passes the url so the view
         * can tell which request failed.
         */
        void HttpRequestFailure(String url, String msg);
        void GetOrderInfoSuccess(OrderInfo bean);
        void ModifyUnlockNumSuccess(ModifyUnlockBean bean);
        void ReportActionSuccess(ReportBean bean);
        /**
         * AddOrDelFavoriteSuccess and ModifyLastWatchSuccess carry no payload.
         */
        void AddOrDelFavoriteSuccess();
        void ModifyLastWatchSuccess();
    }

    //表现
    interface IP {
        void GetWatchInfo(String url, Map<String,String> map);
        void GetOrderInfo(String url, Map<String,String> map);
        void ModifyUnlockNum(String url, Map<String,String> map);
        void ReportAction(String url, Map<String,String> map);
        void AddOrDelFavorite(String url, Map<String,String> map);
        void ModifyLastWatch(String url, Map<String,String> map);
    }
}
