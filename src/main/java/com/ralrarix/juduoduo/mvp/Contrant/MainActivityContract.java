/*
 * View and presenter interfaces with nine presenter requests, each paired by name with a Success
 * callback on the view; no failure callback is declared. Seven requests take a url and a string
 * parameter map, while GetAttribution and UpdateLog take a url and a single String instead. Most
 * results arrive as typed beans, but feature data, attribution, log updates and level updates come
 * back as plain Strings.
 */
package com.ralrarix.juduoduo.mvp.Contrant;

import com.ralrarix.juduoduo.entry.NewcomerPocketBean;
import com.ralrarix.juduoduo.entry.RedemptionRecordRollBean;
import com.ralrarix.juduoduo.entry.ReportBean;
import com.ralrarix.juduoduo.entry.UserInfoBean;

import java.util.List;
import java.util.Map;

public interface MainActivityContract {

    //显示
    interface IV {
        void GetUserInfoSuccess(UserInfoBean bean);     //获取用户数据
        void GetRecordDataSuccess(List<RedemptionRecordRollBean> bean);     //获取公告数据
        void GetFeatureDataSuccess(String bean);     //特征数据
        void GetAttributionSuccess(String bean);     //归因数据
        /**
         * ReportActionSuccess and TaskStimulateSuccess both receive a ReportBean.
         */
        void ReportActionSuccess(ReportBean bean);
        void UpdateLogSuccess(String bean);
        void UpdateUserLevelSuccess(String bean);
        void QueryNewcomerPocketSuccess(NewcomerPocketBean bean);
        void TaskStimulateSuccess(ReportBean bean);


    }

    //表现
    interface IP {
        void GetUserInfo(String url, Map<String,String> map);
        void GetRecordData(String url, Map<String,String> map);
        void GetFeatureData(String url, Map<String,String> map);
        /**
         * GetAttribution and UpdateLog take their payload as one String, so callers build that
         * string themselves instead of passing key/value pairs.
         */
        void GetAttribution(String url, String map);
        void ReportAction(String url, Map<String,String> map);
        void UpdateLog(String url, String map);
        void UpdateUserLevel(String url, Map<String, String> map);
        void QueryNewcomerPocket(String url, Map<String, String> map);
        void TaskStimulate(String url, Map<String,String> map);

    }
}
