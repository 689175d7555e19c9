package com.ralrarix.juduoduo.entry;

/**
 * Reward amounts shown in the forecast dialog before the reward ad plays.
 */
public class ForecastBean {
    private String taskCode;
    private int gold;
    private int piggyBank;
    private int redPackage;

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getPiggyBank() {
        return piggyBank;
    }

    public void setPiggyBank(int piggyBank) {
        this.piggyBank = piggyBank;
    }

    public int getRedPackage() {
        return redPackage;
    }

    public void setRedPackage(int redPackage) {
        this.redPackage = redPackage;
    }
}
