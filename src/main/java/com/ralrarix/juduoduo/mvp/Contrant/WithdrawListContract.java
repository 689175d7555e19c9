/*
 * One record request taking a url and parameter map. Results arrive as a WithdrawListBean, and
 * HttpFailure takes no argument, so no error text reaches the view.
 */
package com.ralrarix.juduoduo.mvp.Contrant;

import com.ralrarix.juduoduo.entry.WithdrawListBean;

import java.util.Map;

public interface WithdrawListContract {

    //显示
    interface IV {
        void GetWithdrawRecordSuccess(WithdrawListBean bean);     //获取记录数据
        void HttpFailure();
    }

    //表现
    interface IP {
        void GetWithdrawRecord(String url, Map<String,String> map);
    }
}
