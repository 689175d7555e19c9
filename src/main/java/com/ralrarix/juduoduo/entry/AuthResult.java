package com.ralrarix.juduoduo.entry;

import java.util.Map;

/**
 * 支付宝授权返回的结果表。result 形如 "success=true&result_code=200&auth_code=xxx"，
 * removeBrackets 为 true 时去掉取值两端的引号和花括号。
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            if (pair.startsWith("result_code=")) {
                resultCode = pair.substring("result_code=".length());
                if (removeBrackets) {
                    resultCode = resultCode.replaceAll("^[\"{]+|[\"}]+$", "");
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
