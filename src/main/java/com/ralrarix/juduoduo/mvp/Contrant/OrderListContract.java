/*
 * A paged order list and an appeal request, each taking a url and string parameter map.
 * HttpFailure takes no argument, so the view receives no error message.
 */
package com.ralrarix.juduoduo.mvp.Contrant;

import com.ralrarix.juduoduo.entry.OrderBean;

import java.util.List;
import java.util.Map;

public interface OrderListContract {

    //显示
    interface IV {
        void GetDataSuccess(List<OrderBean> bean, int pages);
        void AppealSuccess();
        void HttpFailure();
    }

    //表现
    interface IP {
        void GetData(String url, Map<String,String> map);
        void AppealOrder(String url, Map<String,String> map);
    }
}
