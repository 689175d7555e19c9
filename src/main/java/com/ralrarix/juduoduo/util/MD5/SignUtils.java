/*
 * Builds a signing string from request parameters. sortParams copies them into a key-sorted
 * TreeMap. buildSignedQuery then joins the kept pairs as key=value with & and appends the key.
 */
package com.ralrarix.juduoduo.util.MD5;

import java.util.Map;
import java.util.TreeMap;

/**
 * 剔除签名、callback及参数值为空的参数并排序拼接
 */
public class SignUtils {

    public static String buildSignedQuery(Map<String, String> params, String signKey) {
        // 对参数进行排序
        Map<String, String> codedParams = sortParams(params);
        // 构建字串
        StringBuffer buffer = new StringBuffer();
        // Example: {b=2, a=1, SIGN=x} with key k gives a=1&b=2k. SIGN is skipped only when spelled
        // exactly that way, callback in any letter case, and empty or null values always.
        for (String key : codedParams.keySet()) {
            // 过滤空值、sign和callback
            if (org.apache.commons.lang3.StringUtils.equals("SIGN", key) || org.apache.commons.lang3.StringUtils.equalsIgnoreCase("callback", key)
                    || org.apache.commons.lang3.StringUtils.isEmpty(codedParams.get(key))) continue;
            buffer.append(key + "=" + codedParams.get(key) + "&");
        }
        // 将最后一个&剔除
        String signStr = buffer.substring(0, buffer.length() - 1);
        // 在后面拼接密钥
        signStr += signKey;
        return signStr;
    }

    /**
     * Null or empty input returns null, and the caller's keySet loop then throws
     * NullPointerException.
     */
    public static Map<String, String> sortParams(Map<String, String> params) {
        // 判断集合是否为空
        if (params == null || params.isEmpty()) {
            return null;
        }
        // 按键排序
        Map<String, String> codedParams = new TreeMap<String, String>(new AscendingKeyComparator());
        codedParams.putAll(params);
        return codedParams;
    }
}
