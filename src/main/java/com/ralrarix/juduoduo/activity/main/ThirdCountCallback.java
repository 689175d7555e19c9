/*
 * Keeps a per-day close count for the ad page held in mainActivity.adPage; failed and shown events
 * do nothing.
 */
package com.ralrarix.juduoduo.activity.main;

import com.ralrarix.juduoduo.util.AdManager;
import com.ralrarix.juduoduo.util.DateUtils;
import com.ralrarix.juduoduo.util.SpUtil;

public class ThirdCountCallback implements AdManager.AdCallback {
    public final MainActivity mainActivity;

    public ThirdCountCallback(MainActivity mainActivity) {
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
        // The key joins the date and adPage, so each day counts separately, starting from
        // 0.
        int count = SpUtil.get(DateUtils.getDateWithUnderscore() + mainActivity.adPage, 0) +1;
        // Reading then writing back means two closes on one day store 1 and then 2.
        SpUtil.put(DateUtils.getDateWithUnderscore() + mainActivity.adPage, count);
    }
}
