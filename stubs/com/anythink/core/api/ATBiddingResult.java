// Stand-in for the AnyThink ad SDK (not served by any registry): a client-side bid.
package com.anythink.core.api;

public class ATBiddingResult {
    public final boolean isSuccess;
    public final double price;
    public final String token;
    public final ATBiddingNotice biddingNotice;
    public final ATAdConst.CURRENCY currency;

    private ATBiddingResult(boolean isSuccess, double price, String token, ATBiddingNotice biddingNotice, ATAdConst.CURRENCY currency) {
        this.isSuccess = isSuccess;
        this.price = price;
        this.token = token;
        this.biddingNotice = biddingNotice;
        this.currency = currency;
    }

    public static ATBiddingResult success(double price, String token, ATBiddingNotice biddingNotice, ATAdConst.CURRENCY currency) {
        return new ATBiddingResult(true, price, token, biddingNotice, currency);
    }

    public static ATBiddingResult fail(String errorMsg) {
        return new ATBiddingResult(false, 0, null, null, null);
    }
}
