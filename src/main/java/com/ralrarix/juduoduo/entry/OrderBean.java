package com.ralrarix.juduoduo.entry;

/**
 * A VIP order (order/queryReturnOrder). status 1 active, 3 refunded, 4 refund in progress.
 */
public class OrderBean {
    private String orderNo;
    private String title;
    private String originAmount;
    private String payTime;
    private int status;

    public String getOrderNo() {
        return orderNo;
    }

    public String getTitle() {
        return title;
    }

    public String getOriginAmount() {
        return originAmount;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getStatus() {
        return status;
    }
}
