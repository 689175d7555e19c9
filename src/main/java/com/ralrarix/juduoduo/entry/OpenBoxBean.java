package com.ralrarix.juduoduo.entry;

/**
 * 拆礼盒的结果：type 为 1 时是金币 goldNum，否则是卡片 cardNo。
 */
public class OpenBoxBean {
    private int type;
    private String goldNum;
    private String cardNo;

    public int getType() {
        return type;
    }

    public String getGoldNum() {
        return goldNum;
    }

    public String getCardNo() {
        return cardNo;
    }
}
