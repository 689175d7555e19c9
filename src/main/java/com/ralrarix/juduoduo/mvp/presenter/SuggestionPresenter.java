package com.ralrarix.juduoduo.mvp.presenter;

import com.ralrarix.juduoduo.httpUtil.BaseHttpCallback;
import com.ralrarix.juduoduo.httpUtil.HttpManager;
import com.ralrarix.juduoduo.mvp.Contrant.SuggestionContract;
import com.ralrarix.juduoduo.mvp.base.BasePresenter;

import java.util.Map;

/**
 * 意见反馈。契约没有失败回调，失败时页面保持原样。
 */
public class SuggestionPresenter extends BasePresenter<SuggestionContract.IV> implements SuggestionContract.IP {

    public SuggestionPresenter(SuggestionContract.IV view) {
        super(view);
    }

    @Override
    public void PostSuggestion(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<String>() {
            @Override
            public void onDataReceived(String data, int total) {
                if (view != null) view.PostSuggestionSuccess(data);
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) view.PostSuggestionSuccess(msg);
            }

            @Override
            public void onRequestError(String code, String message) {
            }
        });
    }
}
