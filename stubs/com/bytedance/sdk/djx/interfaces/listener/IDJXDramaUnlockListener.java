// Stand-in for the drama content SDK (not served by any registry): episode-unlock callbacks.
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.DJXRewardAdResult;

public interface IDJXDramaUnlockListener {
    interface UnlockCallback {
    }

    interface CustomAdCallback {
        void onShow(String adId);

        void onRewardVerify(DJXRewardAdResult result);
    }

    /** A locked episode is to play: the app shows its own ad and answers through the callback. */
    void showCustomAd(CustomAdCallback callback);
}
