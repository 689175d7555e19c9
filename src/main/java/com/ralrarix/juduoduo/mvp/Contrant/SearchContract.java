/*
 * Search and recommendation requests, each taking a url and string parameter map. Search results
 * arrive through GetPlayData, which lacks the Success suffix, as a MainPlayletBean list with a
 * page count, and SearchFailure carries a message.
 */
package com.ralrarix.juduoduo.mvp.Contrant;

import com.ralrarix.juduoduo.entry.MainPlayletBean;
import com.ralrarix.juduoduo.entry.SearchRecommendAllBean;

import java.util.List;
import java.util.Map;

public interface SearchContract {

    //显示
    interface IV {
        void GetPlayData(List<MainPlayletBean> list, int pages);
        void GetRecommendDataSuccess(SearchRecommendAllBean bean, int pages);
        void SearchFailure(String msg);
    }

    //表现
    interface IP {
        void SearchPlayData(String url, Map<String,String> map);
        void GetRecommendData(String url, Map<String,String> map);
    }
}
