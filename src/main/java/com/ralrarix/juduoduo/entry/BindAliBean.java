package com.ralrarix.juduoduo.entry;

/**
 * Alipay auth body: the app id and the auth_code the Alipay OAuth returned.
 */
public class BindAliBean {
    private String app_id;
    private String auth_code;

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }
}
