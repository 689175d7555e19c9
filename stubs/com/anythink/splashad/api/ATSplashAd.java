// A plain stand-in for the AnyThink ad SDK (not served by any registry): a splash ad of one placement. It loads
// on the main looper (a loaded one answers the next loadAd from its cache); shown, it has nothing to draw, so it
// is shown and skipped at once.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATSplashAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final ATSplashAdListener listener;
    private boolean ready;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onNoAdError(new AdError("-1", "placement id is empty"));
                return;
            }
            ready = true;
            listener.onAdLoaded(false);
        });
    }

    public void show(Activity activity, ViewGroup container) {
        if (!ready) {
            return;
        }
        ready = false;
        ATAdInfo info = new ATAdInfo(0);
        main.post(() -> {
            listener.onAdShow(info);
            listener.onAdDismiss(info);
        });
    }
}
