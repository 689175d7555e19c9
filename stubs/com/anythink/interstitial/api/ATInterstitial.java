// A plain stand-in for the AnyThink ad SDK (not served by any registry): an interstitial of one placement. Its one
// ad network is the app's custom adapter, as the dashboard would set it: the ad loads (by the adapter's own bid)
// and shows through that adapter, and its callbacks reach the app on the main looper.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.core.api.AdError;
import com.anythink.core.api.BaseAd;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialEventListener;

import java.util.HashMap;
import java.util.Map;

public class ATInterstitial {
    /** The network adapter set on the app's interstitial placements. */
    private static final String NETWORK_ADAPTER = "com.ralrarix.juduoduo.adapter.CustomInterstitialAdapter";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private ATInterstitialListener listener;
    private CustomInterstitialAdapter loaded;
    private double price;

    public ATInterstitial(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (TextUtils.isEmpty(placementId)) {
            failed(new AdError("-1", "placement id is empty"));
            return;
        }
        CustomInterstitialAdapter adapter;
        try {
            adapter = (CustomInterstitialAdapter) Class.forName(NETWORK_ADAPTER).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            failed(new AdError("-1", "no adapter " + NETWORK_ADAPTER));
            return;
        }
        Map<String, Object> serverExtra = new HashMap<>();
        serverExtra.put("unit_id", placementId);
        adapter.internalLoad(context, serverExtra, new HashMap<>(), new ATCustomLoadListener() {
            @Override
            public void onAdCacheLoaded() {
                loaded(adapter, 0);
            }

            @Override
            public void onAdLoadError(String errorCode, String errorMsg) {
                failed(new AdError(errorCode, errorMsg));
            }
        }, new ATBiddingListener() {
            @Override
            public void onC2SBiddingResultWithCache(ATBiddingResult biddingResult, BaseAd baseAd) {
                if (biddingResult.isSuccess) {
                    loaded(adapter, biddingResult.price);
                }
            }
        });
    }

    private void loaded(CustomInterstitialAdapter adapter, double price) {
        this.loaded = adapter;
        this.price = price;
        main.post(() -> {
            if (listener != null) {
                listener.onInterstitialAdLoaded();
            }
        });
    }

    private void failed(AdError error) {
        main.post(() -> {
            if (listener != null) {
                listener.onInterstitialAdLoadFail(error);
            }
        });
    }

    public boolean isAdReady() {
        return loaded != null && loaded.isAdReady();
    }

    public void show(Activity activity) {
        if (!isAdReady()) {
            return;
        }
        CustomInterstitialAdapter adapter = loaded;
        loaded = null;
        ATAdInfo info = new ATAdInfo(price);
        adapter.internalShow(activity, new CustomInterstitialEventListener() {
            @Override
            public void onInterstitialAdShow() {
                main.post(() -> {
                    if (listener != null) {
                        listener.onInterstitialAdShow(info);
                    }
                });
            }

            @Override
            public void onInterstitialAdClicked() {
            }

            @Override
            public void onInterstitialAdClose() {
                adapter.destory();
                main.post(() -> {
                    if (listener != null) {
                        listener.onInterstitialAdClose(info);
                    }
                });
            }
        });
    }
}
