package com.ralrarix.juduoduo.mvp.base;

/**
 * Bundle 与 SharedPreferences 用到的键
 */
public class BundleKeys {
    // 网页地址，WebActivity 从 "url" 读取
    public static final String KEY_URL = "url";
    public static final String URL = "url";
    public static final String WEB_URL = "url";

    public static final String TOKEN = "token";
    // 默认 TRUE 表示尚未同意协议
    public static final String AGREEMENT_ACCEPTED = "agreement_accepted";
    public static final String INSTALL_LOGGED = "install_logged";
}
