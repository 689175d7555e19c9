// Stand-in for the Sigmob ad SDK (not served by any registry): an interstitial that loads at once and, when shown, reports show then closed.
package com.sigmob.windad.newInterstitial;

import java.util.Map;

public class WindNewInterstitialAd {
    private final WindNewInterstitialAdRequest request;
    private WindNewInterstitialAdListener listener;
    private boolean ready;

    public WindNewInterstitialAd(WindNewInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindNewInterstitialAdListener(WindNewInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void setAdLoadListener(WindNewInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ready = true;
        if (listener != null) {
            listener.onInterstitialAdLoadSuccess(request.getPlacementId());
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Map<String, String> options) {
        if (!ready) {
            return;
        }
        ready = false;
        if (listener != null) {
            listener.onInterstitialAdShow(request.getPlacementId());
            listener.onInterstitialAdClosed(request.getPlacementId());
        }
    }

    /** No auction here: no floor price. */
    public int getBidFloor() {
        return 0;
    }

    public String getCurrency() {
        return "RMB";
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
