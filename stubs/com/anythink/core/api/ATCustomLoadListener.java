// Stand-in for the AnyThink ad SDK (not served by any registry): where a network adapter reports its load result.
package com.anythink.core.api;

public interface ATCustomLoadListener {
    void onAdCacheLoaded();

    void onAdLoadError(String errorCode, String errorMsg);
}
