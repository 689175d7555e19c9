package com.ralrarix.juduoduo.entry;

/**
 * One recent withdrawal shown in the rolling notice.
 */
public class RedemptionRecordRollBean {
    private String userName;
    private String actualAmount;
    private String wxAvatarImg;

    public String getUserName() {
        return userName;
    }

    public String getActualAmount() {
        return actualAmount;
    }

    public String getWxAvatarImg() {
        return wxAvatarImg;
    }
}
