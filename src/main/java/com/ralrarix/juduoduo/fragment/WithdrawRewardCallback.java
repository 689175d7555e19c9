/*
 * Handles rewarded-video ad events started from WithdrawFragment, keeping state in the fragment's
 * adShown flag. onClosed either reports the ReportBean's action type, ad reward id and uuid
 * through the fragment's withdrawPresenter, or shows a retry toast. onFailed only shows a toast
 * and leaves the fragment's state alone.
 */
package com.ralrarix.juduoduo.fragment;

import com.ralrarix.juduoduo.entry.ReportBean;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.util.AdManager;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.ToastUtil;

/**
 * 提现相关激励视频回调。
 */
public class WithdrawRewardCallback implements AdManager.AdCallback {
    public final WithdrawFragment fragment;
    public final ReportBean bean;

    public WithdrawRewardCallback(WithdrawFragment fragment, ReportBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onShown() {
        // onClosed reports the reward only after this has set adShown to true. A close without a
        // prior show only shows a toast.
        fragment.adShown = true;
    }

    @Override
    public void onClosed(String adRewardId, String uuid) {
        if (fragment.adShown) {
            // Posts to the same reportAction path as the other ad callbacks; only the action type
            // taken from bean differs.
            fragment.withdrawPresenter.ReportAction(ApiConfig.host + "/iap/app/iaa/welfare/reportAction",
                    RequestParams.buildAdActionParams(bean.getActionType(), adRewardId, uuid));
        } else {
            ToastUtil.show("奖励领取失败，请重试");
        }
    }

    @Override
    public void onFailed() {
        ToastUtil.show("广告点太快咯，请过一会再试");
    }
}
