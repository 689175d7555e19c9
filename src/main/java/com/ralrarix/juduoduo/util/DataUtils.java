package com.ralrarix.juduoduo.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 配置接口 data 的传输编码：UTF-8 JSON 的 Base64。服务端用 encode 编码，客户端解码。
 */
public class DataUtils {

    public static String encode(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decodeFeature(String data) {
        if (data == null) {
            return null;
        }
        return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
