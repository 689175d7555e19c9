package com.ralrarix.juduoduo.entry;

/**
 * Answer of a tier withdrawal (welfare/redemption). status 0 means paid without review.
 */
public class WithdrawSuccessBean {
    private String redemptionAmount;
    private int status;
    private String auditReason;

    public String getRedemptionAmount() {
        return redemptionAmount;
    }

    public int getStatus() {
        return status;
    }

    public String getAuditReason() {
        return auditReason;
    }
}
