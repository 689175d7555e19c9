/*
 * Keeps a single shared CountDownTimer slot behind a lazily created singleton, plus a static
 * formatter for remaining time.
 */
package com.ralrarix.juduoduo.util;

import android.os.CountDownTimer;

public class CountdownUtil {
    public static CountdownUtil instance = null;
    public CountDownTimer timer;

    /**
     * Double-checked creation under the class lock. The shown code never assigns timer, so cancel
     * does nothing until a caller stores one.
     */
    public static CountdownUtil getInstance() {
        if (instance == null) {
            synchronized (CountdownUtil.class) {
                if (instance == null) {
                    instance = new CountdownUtil();
                }
            }
        }
        return instance;
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 将毫秒的时间段转化为时分秒
     */
    public static String formatDuration(long millis) {
        long hours, minutes, seconds, day, hour, minute, second;
        String mRemainTime;
        // Under a day each part is zero-padded and marked 时/分/秒: 3,725,000 ms gives 01时02分05秒.
        // From one day upward the parts are not padded: 90,061,000 ms gives 1天1:1:1.
        if (millis >= 86400000) {
            day = millis / 86400000;
            hour = ((millis % 86400000) / 3600000);
            minute = ((millis % 3600000) / 60000);
            second = ((millis % 60000) / 1000);
            mRemainTime = day + "天" + hour + ":" + minute + ":" + second;
        } else {
            hours = ((millis % 86400000) / 3600000);
            minutes = ((millis % 3600000) / 60000);
            seconds = ((millis % 60000) / 1000);
            mRemainTime = ((hours < 10) ? "0" + hours : String.valueOf(hours)) + "时"
                    + ((minutes < 10) ? "0" + minutes : String.valueOf(minutes)) + "分"
                    + ((seconds < 10) ? "0" + seconds : String.valueOf(seconds)) + "秒";
        }
        return mRemainTime;
    }
}
