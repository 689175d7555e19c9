package com.ralrarix.juduoduo.entry;

/**
 * 签到任务领取的奖励：金币、红包个数和红包金额。
 */
public class CompletedSignBean {
    private int goldNum;
    private int redPackageNum;
    private double redPackageValue;

    public int getGoldNum() {
        return goldNum;
    }

    public int getRedPackageNum() {
        return redPackageNum;
    }

    public double getRedPackageValue() {
        return redPackageValue;
    }
}
