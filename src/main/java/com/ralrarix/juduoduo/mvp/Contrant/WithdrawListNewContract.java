/*
 * One request, GetData, taking a url and parameter map, whose result reaches the view as a
 * WithdrawListNewBean.
 */
package com.ralrarix.juduoduo.mvp.Contrant;

import com.ralrarix.juduoduo.entry.WithdrawListNewBean;

import java.util.Map;

public interface WithdrawListNewContract {

    //显示
    interface IV {
        void GetDataSuccess(WithdrawListNewBean bean);     //获取记录数据
    }

    //表现
    interface IP {
        void GetData(String url, Map<String,String> map);
    }
}
