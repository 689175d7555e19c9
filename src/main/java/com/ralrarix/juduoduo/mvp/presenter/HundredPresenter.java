package com.ralrarix.juduoduo.mvp.presenter;

import com.ralrarix.juduoduo.entry.GetAliPayBean;
import com.ralrarix.juduoduo.entry.GetWechatBean;
import com.ralrarix.juduoduo.entry.HundredBean;
import com.ralrarix.juduoduo.entry.HundredSuccessBean;
import com.ralrarix.juduoduo.entry.RedemptionRecordRollBean;
import com.ralrarix.juduoduo.entry.UserInfoBean;
import com.ralrarix.juduoduo.httpUtil.BaseHttpCallback;
import com.ralrarix.juduoduo.httpUtil.BaseListHttpCallback;
import com.ralrarix.juduoduo.httpUtil.HttpManager;
import com.ralrarix.juduoduo.mvp.Contrant.HundredContract;
import com.ralrarix.juduoduo.mvp.base.BasePresenter;

import java.util.List;
import java.util.Map;

/**
 * 百元福利页。Withdraw、GetWechatData、BindAccount 有各自的失败回调，其余失败走 HttpFailure。
 * 回调参数为 String 的请求：有 data 时交 data，没有时交 msg。
 */
public class HundredPresenter extends BasePresenter<HundredContract.IV> implements HundredContract.IP {

    public HundredPresenter(HundredContract.IV view) {
        super(view);
    }

    @Override
    public void GetData(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<HundredBean>() {
            @Override
            public void onDataReceived(HundredBean data, int total) {
                if (view != null) view.GetDataSuccess(data);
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
    public void Withdraw(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<HundredSuccessBean>() {
            @Override
            public void onDataReceived(HundredSuccessBean data, int total) {
                if (view != null) view.WithdrawSuccess(data);
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) view.WithdrawFailure(null, msg);
            }

            @Override
            public void onRequestError(String code, String message) {
                if (view != null) view.WithdrawFailure(code, message);
            }
        });
    }

    @Override
    public void GetRecordData(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseListHttpCallback<RedemptionRecordRollBean>() {
            @Override
            public void onListReceived(List<RedemptionRecordRollBean> list) {
                if (view != null) view.GetRecordDataSuccess(list);
            }

            @Override
            public void onRequestError(String code, String message) {
                if (view != null) view.HttpFailure(message);
            }
        });
    }

    @Override
    public void GetWechatData(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<GetWechatBean>() {
            @Override
            public void onDataReceived(GetWechatBean data, int total) {
                if (view != null) view.GetWechatDataSuccess(data);
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) view.GetWechatDataFailure(msg);
            }

            @Override
            public void onRequestError(String code, String message) {
                if (view != null) view.GetWechatDataFailure(message);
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
                if (view != null) view.HttpFailure(msg);
            }

            @Override
            public void onRequestError(String code, String message) {
                if (view != null) view.HttpFailure(message);
            }
        });
    }

    @Override
    public void GetAliData(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<GetAliPayBean>() {
            @Override
            public void onDataReceived(GetAliPayBean data, int total) {
                if (view != null) view.GeAliDataSuccess(data);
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
    public void BindAccount(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<String>() {
            @Override
            public void onDataReceived(String data, int total) {
                if (view != null) view.BindAccountSuccess(data);
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) view.BindAccountSuccess(msg);
            }

            @Override
            public void onRequestError(String code, String message) {
                if (view != null) view.BindFailure(message);
            }
        });
    }

    @Override
    public void ReportAction(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<String>() {
            @Override
            public void onDataReceived(String data, int total) {
                if (view != null) view.ReportActionSuccess(data);
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) view.ReportActionSuccess(msg);
            }

            @Override
            public void onRequestError(String code, String message) {
                if (view != null) view.HttpFailure(message);
            }
        });
    }
}
