/*
 * Four requests: user info, order info and the leave-pop variable each take a url and string
 * parameter map, while UpdateLog takes a url and a single String.
 */
package com.ralrarix.juduoduo.mvp.Contrant;

import com.ralrarix.juduoduo.entry.OrderInfo;
import com.ralrarix.juduoduo.entry.UserInfoBean;

import java.util.Map;

public interface VipContract {


    //显示
    interface IV {
        void GetUserInfoSuccess(UserInfoBean bean);
        void HttpRequestFailure(String url, String msg);
        void UpdateLogSuccess(String bean);
        void GetOrderInfoSuccess(OrderInfo bean);
        /**
         * Order info has its own failure callback with a code and message, separate from the
         * general HttpRequestFailure, which takes the url.
         */
        void GetOrderInfoFailure(String code, String msg);
        void getLeavePopActVarSuccess(String bean);

    }

    //表现
    interface IP {
        void GetUserInfo(String url, Map<String,String> map);
        void UpdateLog(String url, String map);
        void GetOrderInfo(String url, Map<String,String> map);
        void getLeavePopActVar(String url, Map<String,String> map);
    }
}
