package com.ralrarix.juduoduo.mvp.presenter;

import com.ralrarix.juduoduo.entry.CollectBean;
import com.ralrarix.juduoduo.entry.OpenBoxBean;
import com.ralrarix.juduoduo.httpUtil.BaseHttpCallback;
import com.ralrarix.juduoduo.httpUtil.HttpManager;
import com.ralrarix.juduoduo.mvp.Contrant.CollectContract;
import com.ralrarix.juduoduo.mvp.base.BasePresenter;

import java.util.Map;

/**
 * 集卡页。详情没有 data 表示当前没有进行中的一轮，交 NoActive()。回调参数为 String 的请求：
 * 有 data 时交 data，没有时交 msg；没有参数的回调在两种情况下都调用。失败都走 HttpFailure。
 */
public class CollectPresenter extends BasePresenter<CollectContract.IV> implements CollectContract.IP {

    public CollectPresenter(CollectContract.IV view) {
        super(view);
    }

    @Override
    public void GetData(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<CollectBean>() {
            @Override
            public void onDataReceived(CollectBean data, int total) {
                if (view != null) view.GetDataSuccess(data);
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) view.NoActive();
            }

            @Override
            public void onRequestError(String code, String message) {
                if (view != null) view.HttpFailure(message);
            }
        });
    }

    @Override
    public void CancelActive(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<Object>() {
            @Override
            public void onDataReceived(Object data, int total) {
                if (view != null) view.CancelActiveSuccess();
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) view.CancelActiveSuccess();
            }

            @Override
            public void onRequestError(String code, String message) {
                if (view != null) view.HttpFailure(message);
            }
        });
    }

    @Override
    public void GetCard(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<String>() {
            @Override
            public void onDataReceived(String data, int total) {
                if (view != null) view.GetCardSuccess(data);
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) view.GetCardSuccess(msg);
            }

            @Override
            public void onRequestError(String code, String message) {
                if (view != null) view.HttpFailure(message);
            }
        });
    }

    @Override
    public void ExchangeCard(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<Object>() {
            @Override
            public void onDataReceived(Object data, int total) {
                if (view != null) view.ExchangeCardSuccess();
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) view.ExchangeCardSuccess();
            }

            @Override
            public void onRequestError(String code, String message) {
                if (view != null) view.HttpFailure(message);
            }
        });
    }

    @Override
    public void Charge(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<String>() {
            @Override
            public void onDataReceived(String data, int total) {
                if (view != null) view.ChargeSuccess(data);
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) view.ChargeSuccess(msg);
            }

            @Override
            public void onRequestError(String code, String message) {
                if (view != null) view.HttpFailure(message);
            }
        });
    }

    @Override
    public void CreateActive(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<String>() {
            @Override
            public void onDataReceived(String data, int total) {
                if (view != null) view.CreateActiveSuccess(data);
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) view.CreateActiveSuccess(msg);
            }

            @Override
            public void onRequestError(String code, String message) {
                if (view != null) view.HttpFailure(message);
            }
        });
    }

    @Override
    public void OpenGiftBox(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<OpenBoxBean>() {
            @Override
            public void onDataReceived(OpenBoxBean data, int total) {
                if (view != null) view.OpenGiftBoxSuccess(data);
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) view.HttpFailure(msg);
            }

            @Override
            public void onRequestError(String code, String message) {
                if (view != null) view.HttpFailure(message);
            }
        });
    }

    @Override
    public void VideoReport(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<Object>() {
            @Override
            public void onDataReceived(Object data, int total) {
                if (view != null) view.VideoReportSuccess();
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) view.VideoReportSuccess();
            }

            @Override
            public void onRequestError(String code, String message) {
                if (view != null) view.HttpFailure(message);
            }
        });
    }
}
