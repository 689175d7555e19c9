// A plain stand-in for the AnyThink ad SDK (not served by any registry): splash ad callbacks.
package com.anythink.splashad.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface ATSplashAdListener {
    void onAdLoaded(boolean isTimeout);

    void onNoAdError(AdError adError);

    void onAdShow(ATAdInfo adInfo);

    void onAdDismiss(ATAdInfo adInfo);
}
