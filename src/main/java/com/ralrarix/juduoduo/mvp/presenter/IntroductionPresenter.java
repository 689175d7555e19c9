package com.ralrarix.juduoduo.mvp.presenter;

import com.ralrarix.juduoduo.entry.WatchInfoBean;
import com.ralrarix.juduoduo.httpUtil.BaseHttpCallback;
import com.ralrarix.juduoduo.httpUtil.HttpManager;
import com.ralrarix.juduoduo.mvp.Contrant.IntroductionContract;
import com.ralrarix.juduoduo.mvp.base.BasePresenter;

import java.util.Map;

public class IntroductionPresenter extends BasePresenter<IntroductionContract.IV> implements IntroductionContract.IP {

    public IntroductionPresenter(IntroductionContract.IV view) {
        super(view);
    }

    @Override
    public void GetWatchInfo(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<WatchInfoBean>() {
            @Override
            public void onDataReceived(WatchInfoBean data, int total) {
                if (view != null) {
                    view.GetWatchInfoSuccess(data);
                }
            }

            @Override
            public void onMessageReceived(String msg) {
                // 没有 data 时不回调
            }

            @Override
            public void onRequestError(String code, String message) {
                // 契约没有失败回调
            }
        });
    }

    @Override
    public void AddOrDelFavorite(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<Object>() {
            @Override
            public void onDataReceived(Object data, int total) {
                if (view != null) {
                    view.AddOrDelFavoriteSuccess();
                }
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) {
                    view.AddOrDelFavoriteSuccess();
                }
            }

            @Override
            public void onRequestError(String code, String message) {
                // 契约没有失败回调
            }
        });
    }
}
