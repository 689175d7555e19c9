/*
 * Handles a TaskFragment rewarded-video ad: onShown sets the fragment's adRewardGranted flag, and
 * onClosed reports a "double_reward" action through the fragment's presenter only if that flag is
 * set. A close without a show, and every onFailed, posts a RefreshUserInfoBean on the default
 * EventBus next to a toast.
 */
package com.ralrarix.juduoduo.fragment;

import com.ralrarix.juduoduo.entry.event.RefreshUserInfoBean;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.util.AdManager;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 任务页激励视频回调。
 */
public class TaskRewardCallback implements AdManager.AdCallback {
    public final TaskFragment fragment;

    public TaskRewardCallback(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShown() {
        fragment.adRewardGranted = true;
    }

    @Override
    public void onClosed(String adRewardId, String uuid) {
        if (fragment.adRewardGranted) {
            // The action type is the fixed string "double_reward" here rather than one taken from
            // a ReportBean.
            fragment.presenter.ReportAction(ApiConfig.host + "/iap/app/iaa/welfare/reportAction",
                    RequestParams.buildAdActionParams("double_reward", adRewardId, uuid));
        } else {
            EventBus.getDefault().post(new RefreshUserInfoBean());
            ToastUtil.show("奖励领取失败，请重试");
        }
    }

    @Override
    public void onFailed() {
        ToastUtil.show("广告点太快咯，请过一会再试");
        EventBus.getDefault().post(new RefreshUserInfoBean());
    }
}
