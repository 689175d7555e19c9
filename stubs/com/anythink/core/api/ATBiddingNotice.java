// Stand-in for the AnyThink ad SDK (not served by any registry): a network's bid-outcome callbacks.
package com.anythink.core.api;

import java.util.Map;

public interface ATBiddingNotice {
    void notifyBidWin(double costPrice, double secondPrice, Map<String, Object> extras);

    void notifyBidLoss(String lossCode, double winPrice, Map<String, Object> extras);

    void notifyBidDisplay(boolean isWinner, double displayPrice);

    ATAdConst.CURRENCY getNoticePriceCurrency();
}
