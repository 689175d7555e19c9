package com.ralrarix.juduoduo.util;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtil {

    private static final String TAG = "juduoduo";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
