// A plain stand-in for the AnyThink ad SDK (not served by any registry): native ad requests of one placement,
// answered on the main looper.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.AdError;

public class ATNative {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd loaded;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void makeAdRequest() {
        main.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onNativeAdLoadFail(new AdError("-1", "placement id is empty"));
                return;
            }
            loaded = new NativeAd();
            listener.onNativeAdLoaded();
        });
    }

    /** The loaded ad, handed out once. */
    public NativeAd getNativeAd() {
        NativeAd ad = loaded;
        loaded = null;
        return ad;
    }
}
