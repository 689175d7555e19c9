/*
 * A single request: GetData takes a url and parameter map, and the view receives the result as a
 * PropertyBean.
 */
package com.ralrarix.juduoduo.mvp.Contrant;

import com.ralrarix.juduoduo.entry.PropertyBean;

import java.util.Map;

public interface PropertyContract {

    //显示
    interface IV {
        void GetDataSuccess(PropertyBean bean);

    }

    //表现
    interface IP {
        void GetData(String url, Map<String,String> map);
    }
}
