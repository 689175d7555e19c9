package com.ralrarix.juduoduo.mvp.presenter;

import com.ralrarix.juduoduo.entry.CompletedSignBean;
import com.ralrarix.juduoduo.entry.ForecastBean;
import com.ralrarix.juduoduo.entry.SignBean;
import com.ralrarix.juduoduo.entry.TaskBean;
import com.ralrarix.juduoduo.httpUtil.BaseHttpCallback;
import com.ralrarix.juduoduo.httpUtil.HttpManager;
import com.ralrarix.juduoduo.mvp.Contrant.SignInContract;
import com.ralrarix.juduoduo.mvp.base.BasePresenter;

import java.util.Map;

/**
 * 签到页：任务与签到数据、签到、领取签到任务奖励、预估收益。没有 data 的回复按失败交给页面。
 */
public class WelfarePresenter extends BasePresenter<SignInContract.IV> implements SignInContract.IP {

    public WelfarePresenter(SignInContract.IV view) {
        super(view);
    }

    @Override
    public void GetTask(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<TaskBean>() {
            @Override
            public void onDataReceived(TaskBean data, int total) {
                if (view != null) view.GetTaskSuccess(data);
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
    public void Sign(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<SignBean>() {
            @Override
            public void onDataReceived(SignBean data, int total) {
                if (view != null) view.SignSuccess(data);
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
    public void CompletedTask(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<CompletedSignBean>() {
            @Override
            public void onDataReceived(CompletedSignBean data, int total) {
                if (view != null) view.CompletedTaskSuccess(data);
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
    public void GetForecastValue(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<ForecastBean>() {
            @Override
            public void onDataReceived(ForecastBean data, int total) {
                if (view != null) view.GetForecastValueSuccess(data);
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
}
