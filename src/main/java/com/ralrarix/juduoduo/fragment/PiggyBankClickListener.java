/*
 * Handles taps on the piggy-bank button. It first logs the tap, then takes one of three paths
 * chosen from the cached user info and today's ad count: nothing when no items are claimable, a
 * reward video with PiggyAdCallback while the count is below the fragment's depositAdNumber, or a
 * signed draw request through the fragment's presenter.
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

/**
 * 存钱罐按钮：次数不足时看广告打卡，否则领取
 */
public class PiggyBankClickListener
		implements View.OnClickListener
{
	public final WithdrawFragment fragment;
	public final TextView actionButton;
	public final TextView amountText;

	public PiggyBankClickListener(WithdrawFragment fragment, TextView actionButton, TextView amountText)
	{
		this.fragment = fragment;
		this.actionButton = actionButton;
		this.amountText = amountText;
	}

	@Override
	public void onClick(View view)
	{
		LogBean logBean = new LogBean("depositClick");
		// The referer is same-day only when the stored install-date string equals today's date
		// string.
		logBean.setReferer(SpUtil.get("appInstallTime", "").equals(DateUtils.getDateWithUnderscore()) ? "当天" : "非当天");
		if (SpUtil.getUserInfo().getEnablePiggyNum() == 0) {
			logBean.setResult("明日领取");
		} else if (fragment.depositAdNumber > SpUtil.get(DateUtils.getDateWithUnderscore() + "piggyAdTimes", 0).intValue()) {
			logBean.setResult("观看广告");
		} else {
			logBean.setResult("立即领取");
		}
		EventBus.getDefault().post(logBean);
		// The log event above is posted even when this early return is taken.
		if (SpUtil.getUserInfo().getEnablePiggyNum() == 0) {
			return;
		}
		if (fragment.depositAdNumber > SpUtil.get(DateUtils.getDateWithUnderscore() + "piggyAdTimes", 0).intValue()) {
			// Reset so that only an onShown from this new ad lets PiggyAdCallback count the
			// check-in.
			fragment.adShown = false;
			AdManager.getInstance().loadRewardVideo(fragment.getActivity(), "首页", "HomePage", "YOUR_PIGGY_PLACEMENT_ID", new PiggyAdCallback(this),
					false, false);
		} else {
			fragment.withdrawPresenter.DrawPiggy(ApiConfig.BASE_URL + "/iap/app/iaa/welfare/draw-piggy", RequestParams.buildSignedParams());
		}
	}
}
