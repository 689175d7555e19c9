/*
 * Handles taps on DpVideoFragment's deposit button. It posts a click log event, then does nothing,
 * starts a rewarded video, or asks the presenter to draw. Each choice compares the stored user
 * info's enabled piggy count and today's "piggyAdTimes" counter with fragment.depositAdLimit.
 * AdRewardCallback raises that counter and updates the views held here when a video closes.
 */
package com.ralrarix.juduoduo.fragment;

import android.view.View;
import android.widget.TextView;

import com.ralrarix.juduoduo.entry.LogBean;
import com.ralrarix.juduoduo.mvp.base.ApiConfig;
import com.ralrarix.juduoduo.util.AdManager;
import com.ralrarix.juduoduo.util.DateUtils;
import com.ralrarix.juduoduo.util.RequestParams;
import com.ralrarix.juduoduo.util.SpUtil;

import org.greenrobot.eventbus.EventBus;

public class DepositClickListener implements View.OnClickListener {
    /**
     * These fields are public so AdRewardCallback can reach the fragment's state and these two
     * views.
     */
    public final DpVideoFragment fragment;
    public final TextView button;
    public final TextView amountView;

    public DepositClickListener(DpVideoFragment fragment, TextView button, TextView amountView) {
        this.fragment = fragment;
        this.button = button;
        this.amountView = amountView;
    }

    @Override
    public void onClick(View view) {
        LogBean logBean = new LogBean("depositClick");
        // The referer records whether the stored install date string equals today's underscored
        // date.
        logBean.setReferer(SpUtil.get("appInstallTime", "")
                .equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
        // The logged result follows the same three-way test as the action below, so log and action
        // agree if user info and the counter don't change in between.
        if (SpUtil.getUserInfo().getEnablePiggyNum() == 0) {
            logBean.setResult("明日领取");
        } else if (fragment.depositAdLimit > SpUtil.get(DateUtils.getDateWithUnderscore() + "piggyAdTimes", 0)) {
            logBean.setResult("观看广告");
        } else {
            logBean.setResult("立即领取");
        }
        EventBus.getDefault().post(logBean);
        if (SpUtil.getUserInfo().getEnablePiggyNum() == 0) {
            return;
        }
        // With a limit of 2 and a counter of 2, no further ad is needed and the draw request is
        // sent. With a counter of 1, another video loads.
        if (fragment.depositAdLimit > SpUtil.get(DateUtils.getDateWithUnderscore() + "piggyAdTimes", 0)) {
            // Resetting the flag here means AdRewardCallback.onClosed sees true only if onShown
            // fired for this ad.
            fragment.rewardVideoWatched = false;
            AdManager.getInstance().loadRewardVideo(fragment.getActivity(),
                    "首页", "HomePage", "AD_PLACEMENT_ID", new AdRewardCallback(this),
                    false, false);
        } else {
            // The request parameters are built by buildSignedParams at the moment of the tap.
            fragment.dpVideoPresenter.DrawPiggy(ApiConfig.baseUrl + "/iap/app/iaa/welfare/draw-piggy",
                    RequestParams
                            .buildSignedParams());
        }

    }
}
