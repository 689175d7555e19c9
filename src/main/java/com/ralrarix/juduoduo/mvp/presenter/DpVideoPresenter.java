package com.ralrarix.juduoduo.mvp.presenter;

import com.ralrarix.juduoduo.entry.ForecastBean;
import com.ralrarix.juduoduo.entry.ProcessBean;
import com.ralrarix.juduoduo.entry.ReportBean;
import com.ralrarix.juduoduo.entry.SignBean;
import com.ralrarix.juduoduo.entry.TaskBean;
import com.ralrarix.juduoduo.entry.TaskStimulateBean;
import com.ralrarix.juduoduo.httpUtil.BaseHttpCallback;
import com.ralrarix.juduoduo.httpUtil.HttpManager;
import com.ralrarix.juduoduo.mvp.Contrant.DpVideoContract;
import com.ralrarix.juduoduo.mvp.base.BasePresenter;
import com.ralrarix.juduoduo.util.LogUtil;

import java.util.Map;

/**
 * 短视频页：签到数据、签到、预估收益、提现进度、存钱罐、奖励上报等。只有签到有失败回调，
 * 其余失败只记日志。回调参数为 String 的请求：有 data 时交 data，没有时交 msg。
 */
public class DpVideoPresenter extends BasePresenter<DpVideoContract.IV> implements DpVideoContract.IP {

    public DpVideoPresenter(DpVideoContract.IV view) {
        super(view);
    }

    @Override
    public void GetSignData(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<TaskBean>() {
            @Override
            public void onDataReceived(TaskBean data, int total) {
                if (view != null) view.GetSignDataSuccess(data);
            }

            @Override
            public void onMessageReceived(String msg) {
                LogUtil.warn(url + " " + msg);
            }

            @Override
            public void onRequestError(String code, String message) {
                LogUtil.warn(url + " " + message);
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
                if (view != null) view.SignFailure(msg);
            }

            @Override
            public void onRequestError(String code, String message) {
                if (view != null) view.SignFailure(message);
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
                LogUtil.warn(url + " " + msg);
            }

            @Override
            public void onRequestError(String code, String message) {
                LogUtil.warn(url + " " + message);
            }
        });
    }

    @Override
    public void GetProcess(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<ProcessBean>() {
            @Override
            public void onDataReceived(ProcessBean data, int total) {
                if (view != null) view.GetProcessSuccess(data);
            }

            @Override
            public void onMessageReceived(String msg) {
                LogUtil.warn(url + " " + msg);
            }

            @Override
            public void onRequestError(String code, String message) {
                LogUtil.warn(url + " " + message);
            }
        });
    }

    @Override
    public void DrawPiggy(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<Object>() {
            @Override
            public void onDataReceived(Object data, int total) {
                if (view != null) view.DrawPiggySuccess();
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) view.DrawPiggySuccess();
            }

            @Override
            public void onRequestError(String code, String message) {
                LogUtil.warn(url + " " + message);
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
                LogUtil.warn(url + " " + msg);
            }

            @Override
            public void onRequestError(String code, String message) {
                LogUtil.warn(url + " " + message);
            }
        });
    }

    @Override
    public void getActVar(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<String>() {
            @Override
            public void onDataReceived(String data, int total) {
                if (view != null) view.getActVarSuccess(data);
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) view.getActVarSuccess(msg);
            }

            @Override
            public void onRequestError(String code, String message) {
                LogUtil.warn(url + " " + message);
            }
        });
    }

    @Override
    public void UpdateUserStatus(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<String>() {
            @Override
            public void onDataReceived(String data, int total) {
                if (view != null) view.UpdateUserStatusSuccess(data);
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) view.UpdateUserStatusSuccess(msg);
            }

            @Override
            public void onRequestError(String code, String message) {
                LogUtil.warn(url + " " + message);
            }
        });
    }

    @Override
    public void GetReward(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<TaskStimulateBean>() {
            @Override
            public void onDataReceived(TaskStimulateBean data, int total) {
                if (view != null) view.GetRewardSuccess(data);
            }

            @Override
            public void onMessageReceived(String msg) {
                LogUtil.warn(url + " " + msg);
            }

            @Override
            public void onRequestError(String code, String message) {
                LogUtil.warn(url + " " + message);
            }
        });
    }
}
