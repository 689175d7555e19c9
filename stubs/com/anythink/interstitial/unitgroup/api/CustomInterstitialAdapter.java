// Stand-in for the AnyThink ad SDK (not served by any registry): base class of a custom interstitial network adapter.
package com.anythink.interstitial.unitgroup.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATCustomLoadListener;

import java.util.Map;

public abstract class CustomInterstitialAdapter {
    protected ATCustomLoadListener mLoadListener;
    protected CustomInterstitialEventListener mImpressListener;

    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra);

    public abstract boolean isAdReady();

    public abstract void show(Activity activity);

    public abstract void destory();

    public abstract String getNetworkName();

    public abstract String getNetworkSDKVersion();

    public abstract String getNetworkPlacementId();

    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        return false;
    }

    /** Returns whether the adapter bids itself; by default it does not. */
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        return false;
    }

    /** The SDK loads through the adapter: by the adapter's own bid when it makes one, else by a plain load. */
    public final void internalLoad(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATCustomLoadListener loadListener, ATBiddingListener biddingListener) {
        mLoadListener = loadListener;
        if (!startBiddingRequest(context, serverExtra, localExtra, biddingListener)) {
            loadCustomNetworkAd(context, serverExtra, localExtra);
        }
    }

    public final void internalShow(Activity activity, CustomInterstitialEventListener impressListener) {
        mImpressListener = impressListener;
        show(activity);
    }
}
