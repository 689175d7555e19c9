package com.ralrarix.juduoduo.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.ralrarix.juduoduo.app.MvpApplication;

/**
 * Toast 提示
 */
public class ToastUtil {

    public static void show(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(MvpApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    // 失败提示
    public static void FailedToast(String msg) {
        show(msg);
    }
}
