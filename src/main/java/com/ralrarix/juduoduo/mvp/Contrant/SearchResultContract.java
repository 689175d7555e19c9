/*
 * One search request taking a url and parameter map; results come back through GetPlayData as a
 * MainPlayletBean list with a page count.
 */
package com.ralrarix.juduoduo.mvp.Contrant;

import com.ralrarix.juduoduo.entry.MainPlayletBean;

import java.util.List;
import java.util.Map;

public interface SearchResultContract {

    //显示
    interface IV {
        void GetPlayData(List<MainPlayletBean> list, int pages);
    }

    //表现
    interface IP {
        void SearchPlayData(String url, Map<String,String> map);
    }
}
