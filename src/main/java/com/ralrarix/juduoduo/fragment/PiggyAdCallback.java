/*
 * Handles the reward video started from the piggy-bank button. onShown marks the ad as seen on the
 * fragment. onClosed then either counts one more daily check-in and redraws the button and amount
 * text, or, if the ad was not shown, reschedules the fragment's handler and shows a failure toast.
 * All state is reached through the click listener's fragment, button and amount view.
 */
package com.ralrarix.juduoduo.fragment;

import com.ralrarix.juduoduo.util.AdManager;
import com.ralrarix.juduoduo.util.DateUtils;
import com.ralrarix.juduoduo.util.SpUtil;
import com.ralrarix.juduoduo.util.ToastUtil;

/**
 * 存钱罐打卡广告回调：完整看完后累计次数并刷新按钮
 */
public class PiggyAdCallback
		implements AdManager.AdCallback
{
	public final PiggyBankClickListener clickListener;

	public PiggyAdCallback(PiggyBankClickListener clickListener)
	{
		this.clickListener = clickListener;
	}

	@Override
	public void onClosed(String placementId, String ecpm)
	{
		WithdrawFragment fragment = clickListener.fragment;
		// adShown is set in onShown, so the count only grows when the ad was shown before
		// closing.
		if (fragment.adShown)
		{
			// The key carries today's date, so the count starts again from 0 each day; for
			// example, a stored 2 becomes 3.
			int times = SpUtil.get(DateUtils.getDateWithUnderscore() + "piggyAdTimes", 0).intValue() + 1;
			SpUtil.put(DateUtils.getDateWithUnderscore() + "piggyAdTimes", times);
			// Zero claimable items means nothing can be drawn today, so the button shows the total
			// and the claim-tomorrow label.
			if (SpUtil.getUserInfo().getEnablePiggyNum() == 0)
			{
				clickListener.actionButton.setBackground(clickListener.fragment.context.getDrawable(2131558757));
				clickListener.amountText.setText(SpUtil.getUserInfo().getPiggyBankTotal() + "≈" + SpUtil.getUserInfo().getPiggyBankTotalValue() + "元");
				clickListener.actionButton.setText("明日领取");
			}
			else
			{
				clickListener.actionButton.setBackground(clickListener.fragment.context.getDrawable(2131558756));
				// Reads back the count written just above. For example, with depositAdNumber 3 and
				// a count of 2 the button shows (2/3); at 3 it switches to claim now.
				if (clickListener.fragment.depositAdNumber > SpUtil.get(DateUtils.getDateWithUnderscore() + "piggyAdTimes", 0).intValue()) {
					clickListener.actionButton.setText("完成" + clickListener.fragment.depositAdNumber + "次打卡后领取\n("
							+ String.valueOf(SpUtil.get(DateUtils.getDateWithUnderscore() + "piggyAdTimes", Integer.valueOf(0))) + "/" + clickListener.fragment.depositAdNumber
							+ ")");
				} else {
					clickListener.actionButton.setText("立即领取");
				}
				clickListener.amountText.setText(SpUtil.getUserInfo().getEnablePiggyNum() + "≈" + SpUtil.getUserInfo().getEnablePiggyValue() + "元");
			}
		}
		else
		{
			// Clears every pending message and callback before posting message 1 after 1000 ms, so
			// only that one delayed message stays queued.
			WithdrawFragment.accessFlyHandler(fragment).removeCallbacksAndMessages(null);
			WithdrawFragment.accessFlyHandler(clickListener.fragment).sendEmptyMessageDelayed(1, 1000L);
			ToastUtil.FailedToast("完整观看完广告后才能获得奖励");
		}
	}

	@Override
	public void onFailed()
	{
		ToastUtil.FailedToast("广告点太快咯，请过一会再试");
	}

	@Override
	public void onShown()
	{
		clickListener.fragment.adShown = true;
	}
}
