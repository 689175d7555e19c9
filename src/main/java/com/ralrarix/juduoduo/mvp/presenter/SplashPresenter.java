package com.ralrarix.juduoduo.mvp.presenter;

import com.ralrarix.juduoduo.entry.IpBean;
import com.ralrarix.juduoduo.entry.MonitorLogBean;
import com.ralrarix.juduoduo.entry.UserInfoBean;
import com.ralrarix.juduoduo.httpUtil.BaseHttpCallback;
import com.ralrarix.juduoduo.httpUtil.HttpManager;
import com.ralrarix.juduoduo.mvp.Contrant.SplashContract;
import com.ralrarix.juduoduo.mvp.base.BasePresenter;

import java.util.Map;

/**
 * 启动页。回调参数为 String 的请求：有 data 时交 data，没有时交 msg（code 为 "0" 时是整个
 * 响应体）。失败走 HttpRequestFailure(url, msg)；归因请求的失败也把响应交给
 * GetAttributionSuccess，由页面改走监测链接。
 */
public class SplashPresenter extends BasePresenter<SplashContract.IV> implements SplashContract.IP {

    public SplashPresenter(SplashContract.IV view) {
        super(view);
    }

    @Override
    public void GetData(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<String>() {
            @Override
            public void onDataReceived(String data, int total) {
                if (view != null) view.GetDataSuccess(data);
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) view.GetDataSuccess(msg);
            }

            @Override
            public void onRequestError(String code, String message) {
                if (view != null) {
                    view.GetDataFailure();
                    view.HttpRequestFailure(url, message);
                }
            }
        });
    }

    @Override
    public void UpdateLog(String url, String map) {
        HttpManager.getInstance().requestString(url, map, new BaseHttpCallback<String>() {
            @Override
            public void onDataReceived(String data, int total) {
                if (view != null) view.UpdateLogSuccess(data);
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) view.UpdateLogSuccess(msg);
            }

            @Override
            public void onRequestError(String code, String message) {
                if (view != null) view.HttpRequestFailure(url, message);
            }
        });
    }

    @Override
    public void GetUserInfo(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<UserInfoBean>() {
            @Override
            public void onDataReceived(UserInfoBean data, int total) {
                if (view != null) view.GetUserInfoSuccess(data);
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) view.HttpRequestFailure(url, msg);
            }

            @Override
            public void onRequestError(String code, String message) {
                if (view != null) view.HttpRequestFailure(url, message);
            }
        });
    }

    @Override
    public void GetActivateTime(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<String>() {
            @Override
            public void onDataReceived(String data, int total) {
                if (view != null) view.GetActivateTimeSuccess(data);
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) view.GetActivateTimeSuccess(msg);
            }

            @Override
            public void onRequestError(String code, String message) {
                if (view != null) view.HttpRequestFailure(url, message);
            }
        });
    }

    @Override
    public void GetAttribution(String url, String channelID) {
        HttpManager.getInstance().requestString(url, channelID, new BaseHttpCallback<String>() {
            @Override
            public void onDataReceived(String data, int total) {
                if (view != null) view.GetAttributionSuccess(data);
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) view.GetAttributionSuccess(msg);
            }

            @Override
            public void onRequestError(String code, String message) {
                if (view != null) view.GetAttributionSuccess(message);
            }
        });
    }

    @Override
    public void GetIpInfo(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<IpBean>() {
            @Override
            public void onDataReceived(IpBean data, int total) {
                if (view != null) view.GetIpInfoSuccess(data);
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) view.HttpRequestFailure(url, msg);
            }

            @Override
            public void onRequestError(String code, String message) {
                if (view != null) view.HttpRequestFailure(url, message);
            }
        });
    }

    @Override
    public void GetMonitorLog(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<MonitorLogBean>() {
            @Override
            public void onDataReceived(MonitorLogBean data, int total) {
                if (view != null) view.GetMonitorLogSuccess(data);
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) view.HttpRequestFailure(url, msg);
            }

            @Override
            public void onRequestError(String code, String message) {
                if (view != null) view.HttpRequestFailure(url, message);
            }
        });
    }
}
