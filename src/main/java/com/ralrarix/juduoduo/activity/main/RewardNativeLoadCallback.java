/*
 * Binds a loaded native ad into adView, but only if MainActivity's reward dialog is still open 800
 * ms after loading; load failures are ignored.
 */
package com.ralrarix.juduoduo.activity.main;

import android.app.Activity;

import com.anythink.nativead.api.ATNativeView;
import com.ralrarix.juduoduo.entry.FeatureListBean;
import com.ralrarix.juduoduo.util.AdManager;

public class RewardNativeLoadCallback implements AdManager.NativeLoadCallback {

    public final MainActivity mainActivity;
    public final ATNativeView adView;
    public final Activity hostActivity;
    public final FeatureListBean.AdConfig.CommonAd ad;

    public RewardNativeLoadCallback(MainActivity mainActivity, ATNativeView adView, Activity hostActivity, FeatureListBean.AdConfig.CommonAd ad) {
        this.mainActivity = mainActivity;
        this.adView = adView;
        this.hostActivity = hostActivity;
        this.ad = ad;
    }

    @Override
    public void onLoaded() {
        // postDelayed runs the check on the UI thread after 800 ms, so a dialog dismissed in that
        // window gets no ad bound.
        adView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mainActivity.rewardDialog != null && mainActivity.rewardDialog.isShowing()) {
                    AdManager adManager = AdManager.getInstance();
                    // The ad is bound under the placement name rewardFeedAd with the id and name
                    // from the config entry.
                    adManager.bindNativeAd(hostActivity, adView, "rewardFeedAd", ad.getAdid(), ad.getAdname(), "", "");

                } else {
                    adView.removeCallbacks(null);
                }

            }
        }, 800);
    }

    @Override
    public void onFailed() {}
}
