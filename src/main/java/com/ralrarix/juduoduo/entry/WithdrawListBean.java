package com.ralrarix.juduoduo.entry;

import java.util.List;

/**
 * Withdraw records (redemption/redemptionRecord) with the total withdrawn.
 */
public class WithdrawListBean {
    private String amountTotal;
    private List<RedemptionRecord> redemptionRecord;

    public String getAmountTotal() {
        return amountTotal;
    }

    public List<RedemptionRecord> getRedemptionRecord() {
        return redemptionRecord;
    }

    /**
     * applyChannel 0 Alipay, else WeChat; status 0 failed, 1 paid, 2 pending.
     */
    public static class RedemptionRecord {
        private int applyChannel;
        private String redemptionAmount;
        private int status;
        private String withholdDate;

        public int getApplyChannel() {
            return applyChannel;
        }

        public String getRedemptionAmount() {
            return redemptionAmount;
        }

        public int getStatus() {
            return status;
        }

        public String getWithholdDate() {
            return withholdDate;
        }
    }
}
