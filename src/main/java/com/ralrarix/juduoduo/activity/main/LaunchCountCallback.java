/*
 * Counts closed ads per day and page: failures and shows are ignored, and each close adds one to
 * the integer SpUtil stores under the date string joined with mainActivity.adPage.
 */
package com.ralrarix.juduoduo.activity.main;

import com.ralrarix.juduoduo.util.AdManager;
import com.ralrarix.juduoduo.util.DateUtils;
import com.ralrarix.juduoduo.util.SpUtil;

/**
 * Each closed ad adds one to a counter stored under today's date joined with
 * mainActivity.adPage.
 */
public class LaunchCountCallback implements AdManager.AdCallback {
    public final MainActivity mainActivity;

    public LaunchCountCallback(MainActivity mainActivity) {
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
        // The first close of a day reads the default 0 and stores 1.
        int count = SpUtil.get(DateUtils.getDateWithUnderscore() + mainActivity.adPage, 0) +1;
        SpUtil.put(DateUtils.getDateWithUnderscore() + mainActivity.adPage, count);
    }
}
