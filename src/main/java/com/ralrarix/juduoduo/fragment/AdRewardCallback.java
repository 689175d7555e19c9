/*
 * Reacts to how a rewarded video launched from the deposit button ends. When the video was shown,
 * it counts one more view for today and refreshes the button and amount text. Otherwise it
 * restarts the fragment's handler timer and shows a toast. onShown sets the fragment's
 * rewardVideoWatched flag and onClosed reads it, so the flag must be cleared before each ad loads,
 * as DepositClickListener does. The fragment and both views are taken from the listener that
 * created this callback.
 */
package com.ralrarix.juduoduo.fragment;

import com.ralrarix.juduoduo.util.AdManager;
import com.ralrarix.juduoduo.util.DateUtils;
import com.ralrarix.juduoduo.util.SpUtil;
import com.ralrarix.juduoduo.util.ToastUtil;

public class AdRewardCallback implements AdManager.AdCallback {
    public final DepositClickListener listener;

    public AdRewardCallback(DepositClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailed() {
        ToastUtil.show("广告点太快咯，请过一会再试");
    }

    @Override
    public void onClosed(String rit, String scenario) {
        if (listener.fragment.rewardVideoWatched) {
            // The counter key is today's underscored date plus "piggyAdTimes", so each new date
            // starts again from the default 0.
            int nowTime1 = SpUtil.get(DateUtils.getDateWithUnderscore() + "piggyAdTimes", 0);
            nowTime1++;
            SpUtil.put(DateUtils.getDateWithUnderscore() + "piggyAdTimes", nowTime1);
            // With nothing claimable, the button shows the piggy total and "明日领取". This matches
            // the click listener, which only logs a tap in that case.
            if (SpUtil.getUserInfo().getEnablePiggyNum() == 0) {
                listener.button.setBackground(listener.fragment.context.getDrawable(2131558757));
                listener.amountView.setText(SpUtil.getUserInfo().getPiggyBankTotal() + "≈"
                        + SpUtil.getUserInfo().getPiggyBankTotalValue() + "元");
                listener.button.setText("明日领取");
            } else {
                listener.button.setBackground(listener.fragment.context.getDrawable(2131558756));
                // The label shows progress: with a limit of 3 and a count of 1 it reads "(1/3)".
                // Once the count reaches the limit, the button offers an immediate claim.
                if (listener.fragment.depositAdLimit > (int)
                        SpUtil.get(DateUtils.getDateWithUnderscore() + "piggyAdTimes", 0)) {
                    listener.button.setText("完成" + listener.fragment.depositAdLimit + "次打卡后领取\n(" +
                            SpUtil.get(DateUtils.getDateWithUnderscore() + "piggyAdTimes", 0) + "/" + listener.fragment.depositAdLimit + ")");
                } else {
                    listener.button.setText("立即领取");
                }
                listener.amountView.setText(SpUtil.getUserInfo().getEnablePiggyNum() + "≈" +
                        SpUtil.getUserInfo().getEnablePiggyValue() + "元");
            }
        } else {
            // Removing every pending callback before posting message 1 with a 1000 ms delay leaves
            // only that one message queued.
            listener.fragment.circleHandler.removeCallbacksAndMessages(null);
            listener.fragment.circleHandler.sendEmptyMessageDelayed(1, 1000);
            ToastUtil.show("完整观看完广告后才能获得奖励");
        }

    }

    @Override
    public void onShown() {
        listener.fragment.rewardVideoWatched = true;
    }
}
