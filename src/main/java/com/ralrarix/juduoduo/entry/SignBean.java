package com.ralrarix.juduoduo.entry;

import java.io.Serializable;

/**
 * 签到的奖励：金币、红包个数和红包金额。
 */
public class SignBean implements Serializable {
    private int goldNum;
    private int redPacketNum;
    private double redPacketValue;

    public int getGoldNum() {
        return goldNum;
    }

    public int getRedPacketNum() {
        return redPacketNum;
    }

    public double getRedPacketValue() {
        return redPacketValue;
    }
}
