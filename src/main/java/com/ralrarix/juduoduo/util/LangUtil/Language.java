/*
 * Pairs three languages with lowercase codes; fromCode scans them for an exact, case-sensitive
 * match and returns null for null or unknown codes.
 */
package com.ralrarix.juduoduo.util.LangUtil;

// 提供了一种方便的方式来处理不同语言的代码。
public enum Language {
    EN("en"),
    ZH("zh"),
    KO("ko");

    public String code;

    Language(String code) {
        this.code = code;
    }

    public static Language fromCode(String code) {
        if (code == null) {
            return null;
        }
        for (Language language : Language.values()) {
            if (language.code.equals(code)) {
                return language;
            }
        }
        return null;
    }


}
