/*
 * One request posting a suggestion with a url and parameter map; the success callback receives the
 * response as a plain String.
 */
package com.ralrarix.juduoduo.mvp.Contrant;

import java.util.Map;

public interface SuggestionContract {

    //显示
    interface IV {
        void PostSuggestionSuccess(String bean);

    }

    //表现
    interface IP {
        void PostSuggestion(String url, Map<String,String> map);
    }
}
