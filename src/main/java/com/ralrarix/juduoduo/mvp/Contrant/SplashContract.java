/*
 * View and presenter interfaces with seven presenter calls: five take a url and a string parameter
 * map, and two (UpdateLog and GetAttribution) take a url and one String. The view has a matching
 * Success callback for each call, plus a no-argument GetDataFailure and a HttpRequestFailure that
 * receives the failing url with a message.
 */
package com.ralrarix.juduoduo.mvp.Contrant;

import com.ralrarix.juduoduo.entry.IpBean;
import com.ralrarix.juduoduo.entry.MonitorLogBean;
import com.ralrarix.juduoduo.entry.UserInfoBean;

import java.util.Map;

public interface SplashContract {

    //显示
    interface IV {
        void GetDataFailure();
        void GetDataSuccess(String bean);
        void UpdateLogSuccess(String bean);
        void GetUserInfoSuccess(UserInfoBean bean);
        void GetActivateTimeSuccess(String bean);
        void GetAttributionSuccess(String bean);
        void GetIpInfoSuccess(IpBean bean);
        void GetMonitorLogSuccess(MonitorLogBean bean);
        void HttpRequestFailure(String url, String msg);
    }

    //表现
    interface IP {
        void GetData(String url, Map<String,String> map);
        void UpdateLog(String url,String map);
        void GetUserInfo(String url,Map<String,String> map);
        void GetActivateTime(String url,Map<String,String> map);
        void GetAttribution(String url,String channelID);
        void GetIpInfo(String url,Map<String,String> map);
        void GetMonitorLog(String url,Map<String,String> map);
    }
}
