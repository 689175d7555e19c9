/*
 * One status query taking a url and string parameter map, whose result reaches the view as a
 * ReturnRuleBean.
 */
package com.ralrarix.juduoduo.mvp.Contrant;

import com.ralrarix.juduoduo.entry.ReturnRuleBean;

import java.util.Map;

public interface ReturnRuleContract {

    //显示
    interface IV {
        void QueryStatusSuccess(ReturnRuleBean bean);
    }

    //表现
    interface IP {
        void QueryStatus(String url, Map<String,String> map);
    }
}
