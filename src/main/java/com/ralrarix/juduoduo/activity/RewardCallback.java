/*
 * Receives reward-ad events for the WithdrawNewActivity it was built with and drives that screen's
 * reward flow through the activity's public fields. onShown sets adRewardEarned. onClosed then
 * either sends the bean's action type and the ad's award amount and name to the reportAction
 * endpoint via the activity's presenter, or shows a failure toast. onFailed just shows a toast,
 * and a report is sent only when onShown ran before onClosed.
 */
package com.ralrarix.juduoduo.activity;

import com.ralrarix.juduoduo.entry.ReportBean;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.util.AdManager;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.ToastUtil;

public class RewardCallback implements AdManager.AdCallback {
    public final WithdrawNewActivity activity;

    public final ReportBean bean;

    public RewardCallback(WithdrawNewActivity activity, ReportBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onFailed() {
        ToastUtil.show("广告点太快咯，请过一会再试");
    }

    @Override
    public void onClosed(String awardAmount, String awardName) {
        // adRewardEarned is set only in onShown. A close without a show ends the doubling flow
        // (doublingOffered is set again) and sends no report.
        if (activity.adRewardEarned) {
            activity.mPresenter.ReportAction(ApiConfig.SERVER_ADDRESS + "/iap/app/iaa/welfare/reportAction",
                    RequestParams.buildAdActionParams(bean.getActionType(), awardAmount, awardName));
        } else {
            ToastUtil.show("奖励领取失败，请重试");
            activity.doublingOffered = true;
        }
    }

    @Override
    public void onShown() {
        activity.adRewardEarned = true;
    }
}
