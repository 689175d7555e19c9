package com.ralrarix.juduoduo.mvp.presenter;

import com.ralrarix.juduoduo.entry.WithdrawListBean;
import com.ralrarix.juduoduo.httpUtil.BaseHttpCallback;
import com.ralrarix.juduoduo.httpUtil.HttpManager;
import com.ralrarix.juduoduo.mvp.Contrant.WithdrawListContract;
import com.ralrarix.juduoduo.mvp.base.BasePresenter;

import java.util.Map;

/**
 * 提现记录。
 */
public class WithdrawListPresenter extends BasePresenter<WithdrawListContract.IV> implements WithdrawListContract.IP {

    public WithdrawListPresenter(WithdrawListContract.IV view) {
        super(view);
    }

    @Override
    public void GetWithdrawRecord(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<WithdrawListBean>() {
            @Override
            public void onDataReceived(WithdrawListBean data, int total) {
                if (view != null) view.GetWithdrawRecordSuccess(data);
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) view.HttpFailure();
            }

            @Override
            public void onRequestError(String code, String message) {
                if (view != null) view.HttpFailure();
            }
        });
    }
}
