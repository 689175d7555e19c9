/*
 * Handles rewarded-video ad events for DpVideoFragment, using the fragment's rewardVideoWatched
 * flag as state shared between events: onShown sets it, and onClosed reads it. If it is set,
 * onClosed reports the ReportBean's action type with the ad reward id and uuid; otherwise it
 * restarts the fragment's circle handler and shows a retry toast.
 */
package com.ralrarix.juduoduo.fragment;

import com.ralrarix.juduoduo.entry.ReportBean;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.util.AdManager;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.ToastUtil;

/**
 * 激励视频回调：onClosed 上报后台激励。
 */
public class DpVideoRewardCallback implements AdManager.AdCallback {
    public final DpVideoFragment fragment;
    public final ReportBean bean;

    public DpVideoRewardCallback(DpVideoFragment fragment, ReportBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onShown() {
        fragment.rewardVideoWatched = true;
    }

    @Override
    public void onClosed(String adRewardId, String uuid) {
        if (fragment.rewardVideoWatched) {
            fragment.dpVideoPresenter.ReportAction(ApiConfig.host + "/iap/app/iaa/welfare/reportAction",
                    RequestParams.buildAdActionParams(bean.getActionType(), adRewardId, uuid));
        } else {
            // Removes every pending callback and message first, so exactly one delayed message 1
            // is queued one second from now.
            fragment.circleHandler.removeCallbacksAndMessages(null);
            fragment.circleHandler.sendEmptyMessageDelayed(1, 1000L);
            ToastUtil.show("奖励领取失败，请重试");
        }
        // Runs after either branch, and the null check covers a fragment whose timer was never
        // created.
        if (fragment.boxCountdownTimer != null) {
            fragment.boxCountdownTimer.cancel();
        }
    }

    @Override
    public void onFailed() {
        ToastUtil.show("广告点太快咯，请过一会再试");
    }
}
