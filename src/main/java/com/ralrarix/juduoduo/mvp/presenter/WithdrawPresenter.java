package com.ralrarix.juduoduo.mvp.presenter;

import com.ralrarix.juduoduo.entry.GetAliPayBean;
import com.ralrarix.juduoduo.entry.GetWechatBean;
import com.ralrarix.juduoduo.entry.RedemptionRecordRollBean;
import com.ralrarix.juduoduo.entry.ReportBean;
import com.ralrarix.juduoduo.entry.TenBean;
import com.ralrarix.juduoduo.entry.UserInfoBean;
import com.ralrarix.juduoduo.entry.WithdrawBean;
import com.ralrarix.juduoduo.entry.WithdrawSuccessBean;
import com.ralrarix.juduoduo.entry.WithdrawTaskBean;
import com.ralrarix.juduoduo.httpUtil.BaseHttpCallback;
import com.ralrarix.juduoduo.httpUtil.BaseListHttpCallback;
import com.ralrarix.juduoduo.httpUtil.HttpManager;
import com.ralrarix.juduoduo.mvp.Contrant.WithdrawContract;
import com.ralrarix.juduoduo.mvp.base.BasePresenter;

import java.util.List;
import java.util.Map;

/**
 * 提现页（WithdrawFragment、WithdrawNewActivity）。Withdraw、GetWechatData、BindAccount 有各自的失败回调，
 * 其余失败走 HttpFailure。提现任务没有 data 时回 GetEmptyWithdrawTask。
 */
public class WithdrawPresenter extends BasePresenter<WithdrawContract.IV> implements WithdrawContract.IP {

    public WithdrawPresenter(WithdrawContract.IV view) {
        super(view);
    }

    @Override
    public void GetRecordData(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseListHttpCallback<RedemptionRecordRollBean>() {
            @Override
            public void onListReceived(List<RedemptionRecordRollBean> list) {
                if (view != null && list != null) view.GetRecordDataSuccess(list);
            }

            @Override
            public void onRequestError(String code, String message) {
                if (view != null) view.HttpFailure(message);
            }
        });
    }

    @Override
    public void Withdraw(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<WithdrawSuccessBean>() {
            @Override
            public void onDataReceived(WithdrawSuccessBean data, int total) {
                if (view != null) view.WithdrawSuccess(data);
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) view.HttpFailure(msg);
            }

            @Override
            public void onRequestError(String code, String message) {
                // Without a code (network error) there is no refusal to show: only the message.
                if (view == null) return;
                if (code == null) {
                    view.HttpFailure(message);
                } else {
                    view.WithdrawFailure(code, message);
                }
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
                if (view != null) view.GeAliDataSuccess(new GetAliPayBean());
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

    @Override
    public void GetWithdrawData(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<WithdrawBean>() {
            @Override
            public void onDataReceived(WithdrawBean data, int total) {
                if (view != null) view.GetWithdrawDataSuccess(data);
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
    public void WithdrawTen(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<Object>() {
            @Override
            public void onDataReceived(Object data, int total) {
                if (view != null) view.WithdrawTenSuccess();
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) view.WithdrawTenSuccess();
            }

            @Override
            public void onRequestError(String code, String message) {
                if (view != null) view.HttpFailure(message);
            }
        });
    }

    @Override
    public void GetTenData(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<TenBean>() {
            @Override
            public void onDataReceived(TenBean data, int total) {
                if (view != null) view.GetTenDataSuccess(data);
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
    public void GetWithdrawTask(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<WithdrawTaskBean>() {
            @Override
            public void onDataReceived(WithdrawTaskBean data, int total) {
                if (view != null) view.GetWithdrawTaskSuccess(data);
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) view.GetEmptyWithdrawTask();
            }

            @Override
            public void onRequestError(String code, String message) {
                if (view != null) view.HttpFailure(message);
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
                if (view != null) view.HttpFailure(message);
            }
        });
    }
}
