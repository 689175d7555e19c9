package com.ralrarix.juduoduo.entry;

/**
 * 百元福利提现结果：金额；redemptionFlag 为 1 时显示兑换成功弹窗。
 */
public class HundredSuccessBean {
    private String amount;
    private int redemptionFlag;

    public String getAmount() {
        return amount;
    }

    public int getRedemptionFlag() {
        return redemptionFlag;
    }
}
