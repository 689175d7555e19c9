package com.ralrarix.juduoduo.entry;

import java.util.List;

/**
 * Withdraw progress list (redemption/redemptionAuditList).
 */
public class WithdrawListNewBean {
    private List<Data> records;

    public List<Data> getRecords() {
        return records;
    }

    /**
     * status 2 means paid; any other value is still pending.
     */
    public static class Data {
        private String applyTime;
        private String amount;
        private String remindMessage;
        private int status;

        public String getApplyTime() {
            return applyTime;
        }

        public String getAmount() {
            return amount;
        }

        public String getRemindMessage() {
            return remindMessage;
        }

        public int getStatus() {
            return status;
        }
    }
}
