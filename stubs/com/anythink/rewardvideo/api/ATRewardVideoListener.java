// A plain stand-in for the AnyThink ad SDK (not served by any registry): reward video callbacks.
package com.anythink.rewardvideo.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface ATRewardVideoListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailed(AdError adError);

    void onRewardedVideoAdPlayStart(ATAdInfo adInfo);

    void onReward(ATAdInfo adInfo);

    void onRewardedVideoAdClosed(ATAdInfo adInfo);
}
