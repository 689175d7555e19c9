package com.ralrarix.juduoduo.entry;

/**
 * WeChat OAuth config request body (Base64 JSON under "data"): merchant, app id and the account.
 */
public class BindWechatBean {
    private String merchant_id;
    private String appid;
    private String account;

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
