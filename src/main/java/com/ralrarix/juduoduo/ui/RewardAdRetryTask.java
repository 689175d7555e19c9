/*
 * Runs once, 800 ms after the reward ad loads, and binds the ad into its view only if the owner's
 * dialog field still holds a showing dialog, so an ad that arrives after closing is not bound.
 */
package com.ralrarix.juduoduo.ui;

import android.app.Dialog;

import com.ralrarix.juduoduo.util.AdManager;

public class RewardAdRetryTask implements Runnable {
   public final RewardAdCallback callback;

   public RewardAdRetryTask(RewardAdCallback callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      // 奖励弹窗仍在显示时才绑定信息流广告
      Dialog shownDialog = this.callback.owner.dialog;
      if (shownDialog != null && shownDialog.isShowing()) {
         AdManager adManager = AdManager.getInstance();
         RewardAdCallback adCallback = this.callback;
         adManager.bindNativeAd(adCallback.activity, adCallback.view, "rewardFeedAd", adCallback.ad.getAdid(), this.callback.ad.getAdname(), "", "");
      } else {
         this.callback.view.removeCallbacks((Runnable)null);
      }

   }
}
