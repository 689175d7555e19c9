package com.ralrarix.juduoduo.entry;

import java.util.List;

/**
 * Withdraw panel (redemption/redemptionInfo): the user's level and the gold and red-packet tiers.
 */
public class WithdrawBean {
    private LevelInfo levelInfo;
    private List<GoldRedemption> goldRedemption;
    private List<RedPacketRedemption> redPacketRedemption;

    public LevelInfo getLevelInfo() {
        return levelInfo;
    }

    public List<GoldRedemption> getGoldRedemption() {
        return goldRedemption;
    }

    public List<RedPacketRedemption> getRedPacketRedemption() {
        return redPacketRedemption;
    }

    public static class LevelInfo {
        private int level;
        private int actionNumber;
        private int necessaryActionNumber;

        public int getLevel() {
            return level;
        }

        public int getActionNumber() {
            return actionNumber;
        }

        public int getNecessaryActionNumber() {
            return necessaryActionNumber;
        }
    }

    /**
     * A gold tier; redemptionText is the amount in yuan as text, e.g. "0.3".
     */
    public static class GoldRedemption {
        public List<RedemptionConditions> redemptionConditions;
        private String redemptionCode;
        private String redemptionText;
        private int redemptionAllow;
        private int redemptionNum;
        private int rebateGolds;
        private boolean select;

        public String getRedemptionCode() {
            return redemptionCode;
        }

        public String getRedemptionText() {
            return redemptionText;
        }

        public int getRedemptionAllow() {
            return redemptionAllow;
        }

        public int getRedemptionNum() {
            return redemptionNum;
        }

        public int getRebateGolds() {
            return rebateGolds;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public static class RedemptionConditions {
            private String conditionCode;
            private int actionNum;
            private int num;

            public String getConditionCode() {
                return conditionCode;
            }

            public int getActionNum() {
                return actionNum;
            }

            public int getNum() {
                return num;
            }
        }
    }

    /**
     * A red-packet tier; redemptionText is the whole amount in yuan.
     */
    public static class RedPacketRedemption {
        public List<RedemptionConditions> redemptionConditions;
        private String redemptionCode;
        private int redemptionText;
        private int redemptionAllow;
        private int redemptionNum;
        private boolean select;
        private int position;

        public String getRedemptionCode() {
            return redemptionCode;
        }

        public int getRedemptionText() {
            return redemptionText;
        }

        public int getRedemptionAllow() {
            return redemptionAllow;
        }

        public int getRedemptionNum() {
            return redemptionNum;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public static class RedemptionConditions {
            private String conditionCode;
            private int actionNum;
            private int num;

            public String getConditionCode() {
                return conditionCode;
            }

            public int getActionNum() {
                return actionNum;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
