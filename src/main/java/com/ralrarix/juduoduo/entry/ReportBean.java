package com.ralrarix.juduoduo.entry;

/**
 * Reward granted for a reported action, also built locally to show a reward dialog.
 */
public class ReportBean {
    private String actionType;
    private int goldNum;
    private int redPacketNum;
    private double redPacketValue;
    private int piggyNum;
    private String goldShortage;
    private String availableForWithdrawal;
    private int withdrawalProgress;

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public int getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(int goldNum) {
        this.goldNum = goldNum;
    }

    public int getRedPacketNum() {
        return redPacketNum;
    }

    public void setRedPacketNum(int redPacketNum) {
        this.redPacketNum = redPacketNum;
    }

    public double getRedPacketValue() {
        return redPacketValue;
    }

    public void setRedPacketValue(double redPacketValue) {
        this.redPacketValue = redPacketValue;
    }

    public int getPiggyNum() {
        return piggyNum;
    }

    public void setPiggyNum(int piggyNum) {
        this.piggyNum = piggyNum;
    }

    public String getGoldShortage() {
        return goldShortage;
    }

    public void setGoldShortage(String goldShortage) {
        this.goldShortage = goldShortage;
    }

    public String getAvailableForWithdrawal() {
        return availableForWithdrawal;
    }

    public void setAvailableForWithdrawal(String availableForWithdrawal) {
        this.availableForWithdrawal = availableForWithdrawal;
    }

    public int getWithdrawalProgress() {
        return withdrawalProgress;
    }

    public void setWithdrawalProgress(int withdrawalProgress) {
        this.withdrawalProgress = withdrawalProgress;
    }
}
