package com.ralrarix.juduoduo.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 编码（UTF-8，不换行）
 */
public class Base64Util {

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
