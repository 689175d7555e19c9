package com.ralrarix.juduoduo.util;

import androidx.core.content.ContextCompat;

import com.ralrarix.juduoduo.app.MvpApplication;

/**
 * 读取应用资源
 */
public class ResourceUtils {

    public static String getString(int resId) {
        return MvpApplication.getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(MvpApplication.getContext(), resId);
    }
}
