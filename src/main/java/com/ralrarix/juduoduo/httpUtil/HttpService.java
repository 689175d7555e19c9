/*
 * Declares what a transport must provide: a request with a raw string body, or GET and POST with
 * string parameters, each answering through an HttpCallback.
 */
package com.ralrarix.juduoduo.httpUtil;

import java.util.Map;

public interface HttpService {
    //请求数据
    void requestString(String api, String data, HttpCallback callback);

    /**
     * get请求
     */
    void get(String api, Map<String, String> params, HttpCallback callback);

    /**
     * 以post方式请求数据
     */
    void post(String api, Map<String, String> params, HttpCallback callback);
}
