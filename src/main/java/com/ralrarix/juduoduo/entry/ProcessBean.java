package com.ralrarix.juduoduo.entry;

/**
 * Withdrawal progress: gold still missing, amount available and progress in percent.
 */
public class ProcessBean {
    private String goldShortage;
    private String availableForWithdrawal;
    private int withdrawalProgress;

    public String getGoldShortage() {
        return goldShortage;
    }

    public String getAvailableForWithdrawal() {
        return availableForWithdrawal;
    }

    public int getWithdrawalProgress() {
        return withdrawalProgress;
    }
}
