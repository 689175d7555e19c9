/*
 * One paged request, GetData, taking a url and parameter map, answered by GetDataSuccess with a
 * MainPlayletBean list and a page count.
 */
package com.ralrarix.juduoduo.mvp.Contrant;

import com.ralrarix.juduoduo.entry.MainPlayletBean;

import java.util.List;
import java.util.Map;

public interface SelectedContract {

    //显示
    interface IV {
        void GetDataSuccess(List<MainPlayletBean> list, int pages);
    }

    //表现
    interface IP {
        void GetData(String url, Map<String,String> map);
    }
}
