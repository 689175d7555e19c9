// A plain stand-in for the AnyThink ad SDK (not served by any registry): a reward video of one placement. It loads
// on the main looper; shown, the video plays for a short while, then the viewer is rewarded and it closes.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
    /** How long the stand-in's video plays. */
    private static final long PLAY_MILLIS = 800;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        main.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                if (listener != null) {
                    listener.onRewardedVideoAdFailed(new AdError("-1", "placement id is empty"));
                }
                return;
            }
            ready = true;
            if (listener != null) {
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /** The listener set now hears this video to its end. */
    public void show(Activity activity) {
        ATRewardVideoListener watcher = listener;
        if (!ready || watcher == null) {
            return;
        }
        ready = false;
        ATAdInfo info = new ATAdInfo(0);
        main.post(() -> watcher.onRewardedVideoAdPlayStart(info));
        main.postDelayed(() -> {
            watcher.onReward(info);
            watcher.onRewardedVideoAdClosed(info);
        }, PLAY_MILLIS);
    }
}
