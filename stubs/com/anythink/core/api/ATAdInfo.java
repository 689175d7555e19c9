// A plain stand-in for the AnyThink ad SDK (not served by any registry): what one shown ad reports, its price and its own show id.
package com.anythink.core.api;

import java.util.UUID;

public class ATAdInfo {
    private final double ecpm;
    private final String showId = UUID.randomUUID().toString();

    public ATAdInfo(double ecpm) {
        this.ecpm = ecpm;
    }

    public double getEcpm() {
        return ecpm;
    }

    public String getShowId() {
        return showId;
    }
}
