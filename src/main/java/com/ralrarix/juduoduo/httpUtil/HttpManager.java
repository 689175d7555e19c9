/*
 * Forwards every HttpService call to a static delegate, which must be installed through
 * setDelegate before any request. getInstance lazily creates one shared HttpManager under a class
 * lock.
 */
package com.ralrarix.juduoduo.httpUtil;

import java.util.HashMap;
import java.util.Map;

public class HttpManager implements HttpService {
    public static HttpManager instance;

    public HttpManager() {
        // The map is never stored, so an instance holds no state of its own.
        new HashMap<>();
    }

    @Override
    public void requestString(String api, String data, HttpCallback callback) {
        // Throws NullPointerException if setDelegate has not been called yet.
        delegate.requestString(api, data, callback);
    }

    @Override
    public void get(String api, Map<String, String> params, HttpCallback callback) {
        delegate.get(api, params, callback);
    }

    @Override
    public void post(String api, Map<String, String> params, HttpCallback callback) {
        delegate.post(api, params, callback);
    }


    /**
     * Static, so all instances share it, and replacing it redirects every later call.
     */
    public static HttpService delegate;

    public static void setDelegate(HttpService delegate) {
        HttpManager.delegate = delegate;
    }

    public static HttpManager getInstance() {
        synchronized (HttpManager.class) {
            if (instance == null) {
                instance = new HttpManager();
            }
        }
        return instance;
    }
}
