package com.ralrarix.juduoduo.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.ralrarix.juduoduo.util.MD5.Md5Hasher;
import com.ralrarix.juduoduo.util.MD5.SignUtils;

import java.util.Map;
import java.util.Random;

/**
 * 数字、点击间隔、签名等小工具
 */
public class NumberUtil {

    // 两次点击的最小间隔
    private static final long CLICK_INTERVAL = 1000;
    private static long lastClickTime;
    private static long lastAnimationTime;
    private static final Random random = new Random();

    /**
     * 请求参数签名：排序拼接并加密钥后取 MD5
     */
    public static String sign(Map<String, String> params, String signKey) {
        return Md5Hasher.md5(SignUtils.buildSignedQuery(params, signKey));
    }

    public static int toInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(value.trim());
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    /**
     * 两端都含的随机整数
     */
    public static int randomInRange(int min, int max) {
        if (max < min) {
            int t = min;
            min = max;
            max = t;
        }
        return min + random.nextInt(max - min + 1);
    }

    /**
     * 距上次点击不足间隔时返回 true
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * 弹窗关闭动画的连点保护：间隔内再次触发时跳过
     */
    public static boolean shouldSkipAnimation() {
        long now = System.currentTimeMillis();
        if (now - lastAnimationTime < CLICK_INTERVAL) {
            return true;
        }
        lastAnimationTime = now;
        return false;
    }

    public static View inflateView(int layoutId, Context context) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }
}
