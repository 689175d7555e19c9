package com.ralrarix.juduoduo.mvp.presenter;

import com.ralrarix.juduoduo.httpUtil.BaseHttpCallback;
import com.ralrarix.juduoduo.httpUtil.HttpManager;
import com.ralrarix.juduoduo.mvp.Contrant.LogOffContract;
import com.ralrarix.juduoduo.mvp.base.BasePresenter;

import java.util.Map;

/**
 * 注销账号。契约没有失败回调，失败时页面保持原样。
 */
public class LogOffPresenter extends BasePresenter<LogOffContract.IV> implements LogOffContract.IP {

    public LogOffPresenter(LogOffContract.IV view) {
        super(view);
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
            }
        });
    }
}
