package com.ralrarix.juduoduo.mvp.presenter;

import com.ralrarix.juduoduo.entry.MainPlayletBean;
import com.ralrarix.juduoduo.entry.SearchRecommendAllBean;
import com.ralrarix.juduoduo.httpUtil.BaseHttpCallback;
import com.ralrarix.juduoduo.httpUtil.HttpManager;
import com.ralrarix.juduoduo.mvp.Contrant.SearchContract;
import com.ralrarix.juduoduo.mvp.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchPresenter extends BasePresenter<SearchContract.IV> implements SearchContract.IP {

    public SearchPresenter(SearchContract.IV view) {
        super(view);
    }

    /**
     * data 为搜索到的短剧列表，total 为总条数；200 但没有 data 时按空列表回调。
     */
    @Override
    public void SearchPlayData(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<List<MainPlayletBean>>() {
            @Override
            public void onDataReceived(List<MainPlayletBean> data, int total) {
                if (view != null) {
                    view.GetPlayData(data, total);
                }
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) {
                    view.GetPlayData(new ArrayList<>(), 0);
                }
            }

            @Override
            public void onRequestError(String code, String message) {
                if (view != null) {
                    view.SearchFailure(message);
                }
            }
        });
    }

    @Override
    public void GetRecommendData(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<SearchRecommendAllBean>() {
            @Override
            public void onDataReceived(SearchRecommendAllBean data, int total) {
                if (view != null) {
                    view.GetRecommendDataSuccess(data, total);
                }
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) {
                    view.SearchFailure(msg);
                }
            }

            @Override
            public void onRequestError(String code, String message) {
                if (view != null) {
                    view.SearchFailure(message);
                }
            }
        });
    }
}
