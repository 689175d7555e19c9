package com.ralrarix.juduoduo.mvp.presenter;

import com.ralrarix.juduoduo.entry.MainPlayletBean;
import com.ralrarix.juduoduo.httpUtil.BaseHttpCallback;
import com.ralrarix.juduoduo.httpUtil.HttpManager;
import com.ralrarix.juduoduo.mvp.Contrant.SearchResultContract;
import com.ralrarix.juduoduo.mvp.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchPresenter2 extends BasePresenter<SearchResultContract.IV> implements SearchResultContract.IP {

    public SearchPresenter2(SearchResultContract.IV view) {
        super(view);
    }

    /**
     * data 为短剧列表，total 为总条数；200 但没有 data 时按空列表回调。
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
                // 契约没有失败回调
            }
        });
    }
}
