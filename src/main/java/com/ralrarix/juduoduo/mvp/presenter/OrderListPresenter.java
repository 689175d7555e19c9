package com.ralrarix.juduoduo.mvp.presenter;

import com.ralrarix.juduoduo.entry.OrderBean;
import com.ralrarix.juduoduo.httpUtil.BaseHttpCallback;
import com.ralrarix.juduoduo.httpUtil.HttpManager;
import com.ralrarix.juduoduo.mvp.Contrant.OrderListContract;
import com.ralrarix.juduoduo.mvp.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订单列表与退款申诉。
 */
public class OrderListPresenter extends BasePresenter<OrderListContract.IV> implements OrderListContract.IP {

    public OrderListPresenter(OrderListContract.IV view) {
        super(view);
    }

    @Override
    public void GetData(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<List<OrderBean>>() {
            @Override
            public void onDataReceived(List<OrderBean> data, int total) {
                if (view != null) view.GetDataSuccess(data, total);
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) view.GetDataSuccess(new ArrayList<OrderBean>(), 0);
            }

            @Override
            public void onRequestError(String code, String message) {
                if (view != null) view.HttpFailure();
            }
        });
    }

    @Override
    public void AppealOrder(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<Object>() {
            @Override
            public void onDataReceived(Object data, int total) {
                if (view != null) view.AppealSuccess();
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) view.AppealSuccess();
            }

            @Override
            public void onRequestError(String code, String message) {
                if (view != null) view.HttpFailure();
            }
        });
    }
}
