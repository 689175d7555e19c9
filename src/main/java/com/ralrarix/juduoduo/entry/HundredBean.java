package com.ralrarix.juduoduo.entry;

/**
 * 百元福利详情。status：0 需看视频，1 可提现，2 今日已提现；days 为第几天。
 */
public class HundredBean {
    private int id;
    private String remindAmount;
    private int videoNum;
    private int videoTotalNum;
    private int status;
    private int days;

    public int getId() {
        return id;
    }

    public String getRemindAmount() {
        return remindAmount;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public int getVideoTotalNum() {
        return videoTotalNum;
    }

    public int getStatus() {
        return status;
    }

    public int getDays() {
        return days;
    }
}
