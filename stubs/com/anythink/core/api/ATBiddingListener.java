// Stand-in for the AnyThink ad SDK (not served by any registry): where a network adapter reports its bid.
package com.anythink.core.api;

public interface ATBiddingListener {
    void onC2SBiddingResultWithCache(ATBiddingResult biddingResult, BaseAd baseAd);
}
