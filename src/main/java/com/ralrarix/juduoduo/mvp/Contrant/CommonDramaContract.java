/*
 * One paged list request: GetData takes a url and parameter map, and GetDataSuccess hands the view
 * a MainPlayletBean list and a page count.
 */
package com.ralrarix.juduoduo.mvp.Contrant;

import com.ralrarix.juduoduo.entry.MainPlayletBean;

import java.util.List;
import java.util.Map;

public interface CommonDramaContract {

    //显示
    interface IV {
        void GetDataSuccess(List<MainPlayletBean> list, int pages);
    }

    //表现
    interface IP {
        void GetData(String url, Map<String,String> map);
    }
}
