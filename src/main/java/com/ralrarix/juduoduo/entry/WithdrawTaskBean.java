package com.ralrarix.juduoduo.entry;

/**
 * The current withdraw task (redemption/task/v2): withdraw needNum times to get rewardValue of
 * rewardType (1 gold, 2 red packet, 7 cash).
 */
public class WithdrawTaskBean {
    private String redemptionTaskCode;
    private Integer actionNum;
    private Integer needNum;
    private Integer preNeedNum;
    private Integer rewardType;
    private String rewardValue;
    private Integer rewardDistributeFlag;

    public String getRedemptionTaskCode() {
        return redemptionTaskCode;
    }

    public Integer getActionNum() {
        return actionNum;
    }

    public void setActionNum(Integer actionNum) {
        this.actionNum = actionNum;
    }

    public Integer getNeedNum() {
        return needNum;
    }

    public void setNeedNum(Integer needNum) {
        this.needNum = needNum;
    }

    public Integer getPreNeedNum() {
        return preNeedNum;
    }

    public Integer getRewardType() {
        return rewardType;
    }

    public String getRewardValue() {
        return rewardValue;
    }

    public Integer getRewardDistributeFlag() {
        return rewardDistributeFlag;
    }
}
