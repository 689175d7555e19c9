package com.ralrarix.juduoduo.mvp.presenter;

import com.ralrarix.juduoduo.entry.HistoryDramaBean;
import com.ralrarix.juduoduo.httpUtil.BaseHttpCallback;
import com.ralrarix.juduoduo.httpUtil.HttpManager;
import com.ralrarix.juduoduo.mvp.Contrant.DramaHistoryContract;
import com.ralrarix.juduoduo.mvp.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DramaHistoryPresenter extends BasePresenter<DramaHistoryContract.IV> implements DramaHistoryContract.IP {

    public DramaHistoryPresenter(DramaHistoryContract.IV view) {
        super(view);
    }

    /**
     * data 为观看记录（新的在前），total 为总条数；200 但没有 data 时按空列表回调。
     */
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
