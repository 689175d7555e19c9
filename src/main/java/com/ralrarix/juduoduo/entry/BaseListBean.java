package com.ralrarix.juduoduo.entry;

import java.util.List;

/**
 * 列表接口通用返回 {code, message, data}
 */
public class BaseListBean<T> {
    private String code;
    private String message;
    private List<T> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
