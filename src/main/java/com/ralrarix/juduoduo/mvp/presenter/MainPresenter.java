package com.ralrarix.juduoduo.mvp.presenter;

import com.ralrarix.juduoduo.entry.NewcomerPocketBean;
import com.ralrarix.juduoduo.entry.RedemptionRecordRollBean;
import com.ralrarix.juduoduo.entry.ReportBean;
import com.ralrarix.juduoduo.entry.TaskStimulateBean;
import com.ralrarix.juduoduo.entry.UserInfoBean;
import com.ralrarix.juduoduo.httpUtil.BaseHttpCallback;
import com.ralrarix.juduoduo.httpUtil.BaseListHttpCallback;
import com.ralrarix.juduoduo.httpUtil.HttpManager;
import com.ralrarix.juduoduo.mvp.Contrant.MainActivityContract;
import com.ralrarix.juduoduo.mvp.Contrant.MainContract;
import com.ralrarix.juduoduo.mvp.base.BasePresenter;

import java.util.List;
import java.util.Map;

/**
 * 首页：既服务 MainActivity（MainActivityContract），也服务 MainFragment（MainContract），
 * ReportAction 两边共用，结果交给创建它的那个页面。两份契约都没有失败回调，失败不通知页面。
 * 回调参数为 String 的请求：有 data 时交 data，没有时交 msg（code 为 "0" 时是整个响应体）。
 */
public class MainPresenter extends BasePresenter<Object> implements MainActivityContract.IP, MainContract.IP {

    public MainPresenter(MainActivityContract.IV view) {
        super(view);
    }

    public MainPresenter(MainContract.IV view) {
        super(view);
    }

    private MainActivityContract.IV activityView() {
        return view instanceof MainActivityContract.IV ? (MainActivityContract.IV) view : null;
    }

    private MainContract.IV fragmentView() {
        return view instanceof MainContract.IV ? (MainContract.IV) view : null;
    }

    @Override
    public void GetUserInfo(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<UserInfoBean>() {
            @Override
            public void onDataReceived(UserInfoBean data, int total) {
                if (activityView() != null) activityView().GetUserInfoSuccess(data);
            }

            @Override
            public void onMessageReceived(String msg) {
            }

            @Override
            public void onRequestError(String code, String message) {
            }
        });
    }

    @Override
    public void GetRecordData(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseListHttpCallback<RedemptionRecordRollBean>() {
            @Override
            public void onListReceived(List<RedemptionRecordRollBean> list) {
                if (activityView() != null) activityView().GetRecordDataSuccess(list);
            }

            @Override
            public void onRequestError(String code, String message) {
            }
        });
    }

    @Override
    public void GetFeatureData(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<String>() {
            @Override
            public void onDataReceived(String data, int total) {
                if (activityView() != null) activityView().GetFeatureDataSuccess(data);
            }

            @Override
            public void onMessageReceived(String msg) {
                if (activityView() != null) activityView().GetFeatureDataSuccess(msg);
            }

            @Override
            public void onRequestError(String code, String message) {
            }
        });
    }

    @Override
    public void GetAttribution(String url, String map) {
        HttpManager.getInstance().requestString(url, map, new BaseHttpCallback<String>() {
            @Override
            public void onDataReceived(String data, int total) {
                if (activityView() != null) activityView().GetAttributionSuccess(data);
            }

            @Override
            public void onMessageReceived(String msg) {
                if (activityView() != null) activityView().GetAttributionSuccess(msg);
            }

            @Override
            public void onRequestError(String code, String message) {
            }
        });
    }

    @Override
    public void ReportAction(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<ReportBean>() {
            @Override
            public void onDataReceived(ReportBean data, int total) {
                if (activityView() != null) {
                    activityView().ReportActionSuccess(data);
                } else if (fragmentView() != null) {
                    fragmentView().ReportActionSuccess(data);
                }
            }

            @Override
            public void onMessageReceived(String msg) {
            }

            @Override
            public void onRequestError(String code, String message) {
            }
        });
    }

    @Override
    public void UpdateLog(String url, String map) {
        HttpManager.getInstance().requestString(url, map, new BaseHttpCallback<String>() {
            @Override
            public void onDataReceived(String data, int total) {
                if (activityView() != null) activityView().UpdateLogSuccess(data);
            }

            @Override
            public void onMessageReceived(String msg) {
                if (activityView() != null) activityView().UpdateLogSuccess(msg);
            }

            @Override
            public void onRequestError(String code, String message) {
            }
        });
    }

    @Override
    public void UpdateUserLevel(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<String>() {
            @Override
            public void onDataReceived(String data, int total) {
                if (activityView() != null) activityView().UpdateUserLevelSuccess(data);
            }

            @Override
            public void onMessageReceived(String msg) {
                if (activityView() != null) activityView().UpdateUserLevelSuccess(msg);
            }

            @Override
            public void onRequestError(String code, String message) {
            }
        });
    }

    @Override
    public void QueryNewcomerPocket(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<NewcomerPocketBean>() {
            @Override
            public void onDataReceived(NewcomerPocketBean data, int total) {
                if (activityView() != null) activityView().QueryNewcomerPocketSuccess(data);
            }

            @Override
            public void onMessageReceived(String msg) {
            }

            @Override
            public void onRequestError(String code, String message) {
            }
        });
    }

    @Override
    public void TaskStimulate(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<ReportBean>() {
            @Override
            public void onDataReceived(ReportBean data, int total) {
                if (activityView() != null) activityView().TaskStimulateSuccess(data);
            }

            @Override
            public void onMessageReceived(String msg) {
            }

            @Override
            public void onRequestError(String code, String message) {
            }
        });
    }

    @Override
    public void GetReward(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<TaskStimulateBean>() {
            @Override
            public void onDataReceived(TaskStimulateBean data, int total) {
                if (fragmentView() != null) fragmentView().GetRewardSuccess(data);
            }

            @Override
            public void onMessageReceived(String msg) {
            }

            @Override
            public void onRequestError(String code, String message) {
            }
        });
    }

    @Override
    public void UpdateUserStatus(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<String>() {
            @Override
            public void onDataReceived(String data, int total) {
                if (fragmentView() != null) fragmentView().UpdateUserStatusSuccess(data);
            }

            @Override
            public void onMessageReceived(String msg) {
                if (fragmentView() != null) fragmentView().UpdateUserStatusSuccess(msg);
            }

            @Override
            public void onRequestError(String code, String message) {
            }
        });
    }

    @Override
    public void getActVar(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<String>() {
            @Override
            public void onDataReceived(String data, int total) {
                if (fragmentView() != null) fragmentView().getActVarSuccess(data);
            }

            @Override
            public void onMessageReceived(String msg) {
                if (fragmentView() != null) fragmentView().getActVarSuccess(msg);
            }

            @Override
            public void onRequestError(String code, String message) {
            }
        });
    }
}
