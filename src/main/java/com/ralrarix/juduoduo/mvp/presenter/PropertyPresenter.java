package com.ralrarix.juduoduo.mvp.presenter;

import com.ralrarix.juduoduo.entry.PropertyBean;
import com.ralrarix.juduoduo.httpUtil.BaseHttpCallback;
import com.ralrarix.juduoduo.httpUtil.HttpManager;
import com.ralrarix.juduoduo.mvp.Contrant.PropertyContract;
import com.ralrarix.juduoduo.mvp.base.BasePresenter;

import java.util.Map;

/**
 * 账户明细。契约没有失败回调，失败时页面保持原样。
 */
public class PropertyPresenter extends BasePresenter<PropertyContract.IV> implements PropertyContract.IP {

    public PropertyPresenter(PropertyContract.IV view) {
        super(view);
    }

    @Override
    public void GetData(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<PropertyBean>() {
            @Override
            public void onDataReceived(PropertyBean data, int total) {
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
