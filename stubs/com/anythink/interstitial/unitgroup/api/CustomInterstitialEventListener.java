// Stand-in for the AnyThink ad SDK (not served by any registry): where a custom interstitial adapter reports show / click / close.
package com.anythink.interstitial.unitgroup.api;

public interface CustomInterstitialEventListener {
    void onInterstitialAdShow();

    void onInterstitialAdClicked();

    void onInterstitialAdClose();
}
