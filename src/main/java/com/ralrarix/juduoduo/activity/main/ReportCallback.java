/*
 * Handles one rewarded ad for a ReportBean: a failure shows a toast, being shown sets
 * mainActivity.rewardGiven, and closing reports the bean's action type with the ad id and name to
 * the reward endpoint if that flag is true.
 */
package com.ralrarix.juduoduo.activity.main;

import com.ralrarix.juduoduo.entry.ReportBean;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.util.AdManager;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.ToastUtil;

public class ReportCallback implements AdManager.AdCallback {
    public final MainActivity mainActivity;
    public final ReportBean reportBean;

    public ReportCallback(MainActivity mainActivity, ReportBean reportBean) {
        this.mainActivity = mainActivity;
        this.reportBean = reportBean;
    }

    @Override
    public void onFailed() {
        ToastUtil.show("广告点太快咯，请过一会再试");
    }

    @Override
    public void onShown() {
        mainActivity.rewardGiven = true;
    }

    @Override
    public void onClosed(String adId, String adName) {
        // Otherwise the user gets a failure toast and goldRewardFresh is set on the activity.
        if (mainActivity.rewardGiven) {
            mainActivity.presenter.ReportAction(ApiConfig.BASE_URL + "/iap/app/iaa/welfare/reportAction", RequestParams.buildAdActionParams(reportBean.getActionType(), adId, adName));
        } else {
            ToastUtil.show("奖励领取失败，请重试");
            mainActivity.goldRewardFresh = true;
        }
    }
}
