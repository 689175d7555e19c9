package com.ralrarix.juduoduo.mvp.presenter;

import com.ralrarix.juduoduo.entry.HistoryDramaBean;
import com.ralrarix.juduoduo.entry.MyFavoriteBean;
import com.ralrarix.juduoduo.httpUtil.BaseHttpCallback;
import com.ralrarix.juduoduo.httpUtil.HttpManager;
import com.ralrarix.juduoduo.mvp.Contrant.MyFavoriteContract;
import com.ralrarix.juduoduo.mvp.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyFavoritePresenter extends BasePresenter<MyFavoriteContract.IV> implements MyFavoriteContract.IP {

    public MyFavoritePresenter(MyFavoriteContract.IV view) {
        super(view);
    }

    /**
     * data 为追剧列表，total 为追剧总数；200 但没有 data 时按空列表回调。
     */
    @Override
    public void GetFavoriteData(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<List<MyFavoriteBean>>() {
            @Override
            public void onDataReceived(List<MyFavoriteBean> data, int total) {
                if (view != null) {
                    view.GetFavoriteDataSuccess(data, total);
                }
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) {
                    view.GetFavoriteDataSuccess(new ArrayList<>(), 0);
                }
            }

            @Override
            public void onRequestError(String code, String message) {
                // 契约没有失败回调
            }
        });
    }

    @Override
    public void GetHistoryData(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<List<HistoryDramaBean>>() {
            @Override
            public void onDataReceived(List<HistoryDramaBean> data, int total) {
                if (view != null) {
                    view.GetHistoryDataSuccess(data, total);
                }
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) {
                    view.GetHistoryDataSuccess(new ArrayList<>(), 0);
                }
            }

            @Override
            public void onRequestError(String code, String message) {
                // 契约没有失败回调
            }
        });
    }

    @Override
    public void DeleteFavoriteData(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<Object>() {
            @Override
            public void onDataReceived(Object data, int total) {
                if (view != null) {
                    view.DeleteFavoriteDataSuccess();
                }
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) {
                    view.DeleteFavoriteDataSuccess();
                }
            }

            @Override
            public void onRequestError(String code, String message) {
                // 契约没有失败回调
            }
        });
    }
}
