/*
 * One user-info request taking a url and parameter map. The view gets a UserInfoBean through
 * GetUserInfoSuccess, or the url and a message through HttpRequestFailure.
 */
package com.ralrarix.juduoduo.mvp.Contrant;

import com.ralrarix.juduoduo.entry.UserInfoBean;

import java.util.Map;

public interface WechatLoginContract {


    //显示
    interface IV {
        void GetUserInfoSuccess(UserInfoBean bean);
        void HttpRequestFailure(String url, String msg);

    }

    //表现
    interface IP {
        void GetUserInfo(String url, Map<String,String> map);
    }
}
