/*
 * Treats a list as empty when it is null or holds zero elements.
 */
package com.ralrarix.juduoduo.util;

import java.util.List;

public class ListUtils {

    public static boolean isNullOrEmpty(List list) {
        return list == null || list.size() == 0;
    }
}
