package com.ralrarix.juduoduo.mvp.presenter;

import com.ralrarix.juduoduo.entry.WithdrawListNewBean;
import com.ralrarix.juduoduo.httpUtil.BaseHttpCallback;
import com.ralrarix.juduoduo.httpUtil.HttpManager;
import com.ralrarix.juduoduo.mvp.Contrant.WithdrawListNewContract;
import com.ralrarix.juduoduo.mvp.base.BasePresenter;

import java.util.Map;

/**
 * 提现进度。契约没有失败回调，失败时页面保持原样。
 */
public class WithdrawListNewPresenter extends BasePresenter<WithdrawListNewContract.IV> implements WithdrawListNewContract.IP {

    public WithdrawListNewPresenter(WithdrawListNewContract.IV view) {
        super(view);
    }

    @Override
    public void GetData(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<WithdrawListNewBean>() {
            @Override
            public void onDataReceived(WithdrawListNewBean data, int total) {
                if (view != null) view.GetDataSuccess(data);
            }

            @Override
            public void onMessageReceived(String msg) {
            }

            @Override
            public void onRequestError(String code, String message) {
            }
        });
    }
}
