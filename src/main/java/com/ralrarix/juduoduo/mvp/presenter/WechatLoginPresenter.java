package com.ralrarix.juduoduo.mvp.presenter;

import com.ralrarix.juduoduo.entry.UserInfoBean;
import com.ralrarix.juduoduo.httpUtil.BaseHttpCallback;
import com.ralrarix.juduoduo.httpUtil.HttpManager;
import com.ralrarix.juduoduo.mvp.Contrant.WechatLoginContract;
import com.ralrarix.juduoduo.mvp.base.BasePresenter;

import java.util.Map;

/**
 * 微信登录后取用户信息。
 */
public class WechatLoginPresenter extends BasePresenter<WechatLoginContract.IV> implements WechatLoginContract.IP {

    public WechatLoginPresenter(WechatLoginContract.IV view) {
        super(view);
    }

    @Override
    public void GetUserInfo(String url, Map<String, String> map) {
        HttpManager.getInstance().post(url, map, new BaseHttpCallback<UserInfoBean>() {
            @Override
            public void onDataReceived(UserInfoBean data, int total) {
                if (view != null) view.GetUserInfoSuccess(data);
            }

            @Override
            public void onMessageReceived(String msg) {
                if (view != null) view.HttpRequestFailure(url, msg);
            }

            @Override
            public void onRequestError(String code, String message) {
                if (view != null) view.HttpRequestFailure(url, message);
            }
        });
    }
}
