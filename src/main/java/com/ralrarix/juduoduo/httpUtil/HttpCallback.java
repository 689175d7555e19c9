/*
 * Receives a request's outcome: the raw response body on success, or an error text.
 */
package com.ralrarix.juduoduo.httpUtil;

/**
 * 请求结果回调
 */
public interface HttpCallback {
    void onSuccess(String data);
    void onFail(String error);
}
