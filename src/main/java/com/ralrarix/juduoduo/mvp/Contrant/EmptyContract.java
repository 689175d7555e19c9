/*
 * A single request: GetData takes a url and parameter map, and GetDataSuccess delivers an
 * EmptyDataBean to the view.
 */
package com.ralrarix.juduoduo.mvp.Contrant;

import com.ralrarix.juduoduo.entry.EmptyDataBean;

import java.util.Map;

public interface EmptyContract {

    //显示
    interface IV {
        void GetDataSuccess(EmptyDataBean bean);

    }

    //表现
    interface IP {
        void GetData(String url, Map<String,String> map);
    }
}
