package com.ralrarix.juduoduo.util;

import com.google.gson.Gson;

/**
 * 全局共用一个 Gson
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
