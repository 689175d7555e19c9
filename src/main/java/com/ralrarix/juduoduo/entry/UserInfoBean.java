package com.ralrarix.juduoduo.entry;

/**
 * The user as the server returns it, cached as JSON under "UserInfo". Totals come as number
 * strings.
 */
public class UserInfoBean {
    private String wxOpenId;
    private String wxNikeName;
    private String wxAvatarImg;
    private String wechatAccount;
    private String aliAccount;
    private String goldCoinTotal;
    private String goldCoinTotalValue;
    private String redPackTotal;
    private String redPackTotalValue;
    private int enablePiggyNum;
    private String enablePiggyValue;
    private String piggyBankTotal;
    private String piggyBankTotalValue;
    private int valueFlag;
    private String createTime;

    public String getWxOpenId() {
        return wxOpenId;
    }

    public String getWxNikeName() {
        return wxNikeName;
    }

    public String getWxAvatarImg() {
        return wxAvatarImg;
    }

    public String getWechatAccount() {
        return wechatAccount;
    }

    public String getAliAccount() {
        return aliAccount;
    }

    public String getGoldCoinTotal() {
        return goldCoinTotal;
    }

    public String getGoldCoinTotalValue() {
        return goldCoinTotalValue;
    }

    public String getRedPackTotal() {
        return redPackTotal;
    }

    public String getRedPackTotalValue() {
        return redPackTotalValue;
    }

    public int getEnablePiggyNum() {
        return enablePiggyNum;
    }

    public String getEnablePiggyValue() {
        return enablePiggyValue;
    }

    public String getPiggyBankTotal() {
        return piggyBankTotal;
    }

    public String getPiggyBankTotalValue() {
        return piggyBankTotalValue;
    }

    public int getValueFlag() {
        return valueFlag;
    }

    public String getCreateTime() {
        return createTime;
    }
}
