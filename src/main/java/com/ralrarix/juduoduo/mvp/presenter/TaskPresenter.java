package com.ralrarix.juduoduo.mvp.presenter;

import com.ralrarix.juduoduo.entry.ForecastBean;
import com.ralrarix.juduoduo.entry.ReportBean;
import com.ralrarix.juduoduo.entry.SignBean;
import com.ralrarix.juduoduo.entry.TaskBean;
import com.ralrarix.juduoduo.entry.TaskStimulateBean;
import com.ralrarix.juduoduo.httpUtil.BaseHttpCallback;
import com.ralrarix.juduoduo.httpUtil.HttpManager;
import com.ralrarix.juduoduo.mvp.Contrant.TaskContract;
import com.ralrarix.juduoduo.mvp.base.BasePresenter;

import java.util.Map;

/**
 * 任务页：任务列表、签到、领取任务奖励、预估收益和奖励上报。没有 data 的回复按失败交给页面。
 */
public class TaskPresenter extends BasePresenter<TaskContract.IV> implements TaskContract.IP {

    public TaskPresenter(TaskContract.IV view) {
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
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<TaskStimulateBean>() {
            @Override
            public void onDataReceived(TaskStimulateBean data, int total) {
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

    @Override
    public void ReportAction(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<ReportBean>() {
            @Override
            public void onDataReceived(ReportBean data, int total) {
                if (view != null) view.ReportActionSuccess(data);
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
