package com.ralrarix.juduoduo.entry;

/**
 * 下单接口返回的支付宝订单串。
 */
public class OrderInfo {
    private String orderStr;

    public String getOrderStr() {
        return orderStr;
    }
}
