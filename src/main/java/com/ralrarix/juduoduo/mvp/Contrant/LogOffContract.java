/*
 * One request, UpdateUserStatus, taking a url and parameter map; its success callback receives the
 * response as a plain String.
 */
package com.ralrarix.juduoduo.mvp.Contrant;

import java.util.Map;

public interface LogOffContract {


    //显示
    interface IV {
        void UpdateUserStatusSuccess(String bean);

    }

    //表现
    interface IP {
        void UpdateUserStatus(String url, Map<String,String> map);
    }
}
