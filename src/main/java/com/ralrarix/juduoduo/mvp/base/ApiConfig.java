package com.ralrarix.juduoduo.mvp.base;

/**
 * 服务器地址与签名密钥。地址取系统属性 juduoduo.server，各个名字都指向同一个地址。
 */
public class ApiConfig {

    public static String baseUrl = System.getProperty("juduoduo.server", "http://127.0.0.1:8866");
    public static String BASE_URL = baseUrl;
    public static String BASE_HTTP = baseUrl;
    public static String SERVER_ADDRESS = baseUrl;
    public static String host = baseUrl;
    public static String DOMAIN = baseUrl;

    public static String signKey = System.getProperty("juduoduo.signKey", "YOUR_SIGN_KEY");
}
