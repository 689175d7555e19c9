package com.ralrarix.juduoduo.entry;

/**
 * 集卡活动详情。status 2 为未集齐失败，3 为没有进行中的活动；cardContent 为各格已集张数的
 * JSON（键 "1" 到 "9"）；remindTime 为剩余毫秒数。
 */
public class CollectBean {
    private int id;
    private int status;
    private long remindTime;
    private int changeableCardNum;
    private int changeableCardUseNum;
    private String cardContent;
    private ActiveCardDO activeCardDO;
    private int videoCount;
    private int todaySign;
    private String signCardStatus;
    private double chargeVideoPercent;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public long getRemindTime() {
        return remindTime;
    }

    public int getChangeableCardNum() {
        return changeableCardNum;
    }

    public int getChangeableCardUseNum() {
        return changeableCardUseNum;
    }

    public String getCardContent() {
        return cardContent;
    }

    public ActiveCardDO getActiveCardDO() {
        return activeCardDO;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public int getTodaySign() {
        return todaySign;
    }

    public String getSignCardStatus() {
        return signCardStatus;
    }

    public double getChargeVideoPercent() {
        return chargeVideoPercent;
    }

    /**
     * 本轮配置：cardConfig 为各格所需张数的 JSON；看视频任务需 videoNum 次，奖励 videoCard 号卡；
     * 签到任务奖励 signCard 号卡。
     */
    public static class ActiveCardDO {
        private String cardConfig;
        private int videoCard;
        private int signCard;
        private int videoNum;

        public String getCardConfig() {
            return cardConfig;
        }

        public int getVideoCard() {
            return videoCard;
        }

        public int getSignCard() {
            return signCard;
        }

        public int getVideoNum() {
            return videoNum;
        }
    }
}
