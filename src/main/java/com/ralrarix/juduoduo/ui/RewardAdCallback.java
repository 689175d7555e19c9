/*
 * Receives the result of the reward dialog's native ad load: on success it posts a
 * RewardAdRetryTask to the ad view to run 800 ms later, and a failure is ignored.
 */
package com.ralrarix.juduoduo.ui;

import android.app.Activity;

import com.anythink.nativead.api.ATNativeView;
import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.util.AdManager;

public class RewardAdCallback implements AdManager.NativeLoadCallback {
   public final AlertDialogHelper owner;
   public final ATNativeView view;
   public final Activity activity;
   public final FeatureListBean.AdConfig.CommonAd ad;

   public RewardAdCallback(AlertDialogHelper owner, ATNativeView view, Activity activity, FeatureListBean.AdConfig.CommonAd ad) {
      this.owner = owner;
      this.view = view;
      this.activity = activity;
      this.ad = ad;
   }

   @Override
   public void onLoaded() {
      this.view.postDelayed(new RewardAdRetryTask(this), 800L);
   }

   @Override
   public void onFailed() {
   }
}
