/*
 * Formats the current time as year, month and day digits, joined by underscores or run together,
 * using the default time zone and locale.
 */
package com.ralrarix.juduoduo.util;

import java.text.SimpleDateFormat;

public class DateUtils {

    public static String getDateWithUnderscore() {
        // A new formatter is made on every call, so callers on different threads never share one.
        SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd");
        String date = format.format(System.currentTimeMillis());
        return date;
    }

    public static String getDateCompact() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String date = format.format(System.currentTimeMillis());
        return date;
    }
}
