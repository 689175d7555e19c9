/*
 * Two requests, each taking a url and string parameter map: user info, delivered as a
 * UserInfoBean, and GetData, delivered as the same EmptyDataBean type that EmptyContract uses.
 */
package com.ralrarix.juduoduo.mvp.Contrant;

import com.ralrarix.juduoduo.entry.EmptyDataBean;
import com.ralrarix.juduoduo.entry.UserInfoBean;

import java.util.Map;

public interface MyContract {

    //显示
    interface IV {
        void GetUserInfoSuccess(UserInfoBean bean);     //获取用户数据
        void GetDataSuccess(EmptyDataBean bean);
    }

    //表现
    interface IP {
        void GetUserInfo(String url, Map<String,String> map);
        void GetData(String url, Map<String,String> map);
    }
}
