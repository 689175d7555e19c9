/*
 * Counts closed ads per day and page in SpUtil, ignoring failures and shows. On each close it
 * reads the integer stored under the date string joined with mainActivity.adPage, defaulting to 0,
 * and writes it back plus one.
 */
package com.ralrarix.juduoduo.activity.main;

import com.ralrarix.juduoduo.util.AdManager;
import com.ralrarix.juduoduo.util.DateUtils;
import com.ralrarix.juduoduo.util.SpUtil;

public class SecondCountCallback implements AdManager.AdCallback {
    public final MainActivity mainActivity;

    public SecondCountCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onShown() {
    }

    @Override
    public void onClosed(String adId, String adName) {
        int count = SpUtil.get(DateUtils.getDateWithUnderscore() + mainActivity.adPage, 0) +1;
        SpUtil.put(DateUtils.getDateWithUnderscore() + mainActivity.adPage, count);
    }
}
