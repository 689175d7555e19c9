package com.ralrarix.juduoduo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ralrarix.juduoduo.app.MvpApplication;
import com.ralrarix.juduoduo.entry.ProcessBean;
import com.ralrarix.juduoduo.entry.UserInfoBean;
import com.ralrarix.juduoduo.mvp.base.BundleKeys;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences 存取
 */
public class SpUtil {

    private static final String NAME = "juduoduo";
    private static final String SEARCH_HISTORY = "search_history";

    private static SharedPreferences sp() {
        return MvpApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static Object raw(String key) {
        return sp().getAll().get(key);
    }

    public static String get(String key, String defValue) {
        Object value = raw(key);
        return value == null ? defValue : String.valueOf(value);
    }

    public static Integer get(String key, int defValue) {
        Object value = raw(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException ignored) {
            }
        }
        return defValue;
    }

    public static Long get(String key, long defValue) {
        Object value = raw(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong((String) value);
            } catch (NumberFormatException ignored) {
            }
        }
        return defValue;
    }

    public static Boolean get(String key, boolean defValue) {
        Object value = raw(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            return Boolean.parseBoolean((String) value);
        }
        return defValue;
    }

    public static void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static void put(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static void clear() {
        sp().edit().clear().apply();
    }

    public static String getToken() {
        return get(BundleKeys.TOKEN, "");
    }

    /**
     * 本地缓存的用户信息，没有时返回 null
     */
    public static UserInfoBean getUserInfo() {
        String json = get("UserInfo", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonUtil.getGson().fromJson(json, UserInfoBean.class);
    }

    public static ProcessBean getProcessBean() {
        String json = get("ProcessBean", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonUtil.getGson().fromJson(json, ProcessBean.class);
    }

    // ---- 搜索历史：最新的在前，不重复 ----
    public static List<String> getSearchHistory(Context context) {
        String json = get(SEARCH_HISTORY, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<String> list = GsonUtil.getGson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public static void saveSearchHistory(Context context, String keyword) {
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
            return;
        }
        List<String> list = getSearchHistory(context);
        list.remove(keyword);
        list.add(0, keyword);
        put(SEARCH_HISTORY, GsonUtil.toJson(list));
    }

    public static void clearSearchHistory(Context context) {
        sp().edit().remove(SEARCH_HISTORY).apply();
    }
}
