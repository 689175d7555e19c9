package com.ralrarix.juduoduo.entry;

/**
 * 接口通用返回 {code, msg, data, total}
 */
public class BaseBean<T> {
    private String code;
    private String msg;
    private T data;
    private int total;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
