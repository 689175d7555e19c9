package com.ralrarix.juduoduo.entry;

/**
 * 领取任务奖励的结果：奖励数值。
 */
public class TaskStimulateBean {
    private String rewardValue;

    public String getRewardValue() {
        return rewardValue;
    }
}
