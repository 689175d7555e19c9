package com.ralrarix.juduoduo.entry;

import java.util.List;

/**
 * The ten-yuan challenge (tenActiveTask): three days, each with its goal num and the count done
 * actionNum; todayFlag 1 marks today; redemptionFlag 1 once the reward was taken.
 */
public class TenBean {
    private int redemptionFlag;
    private List<Item> items;

    public int getRedemptionFlag() {
        return redemptionFlag;
    }

    public List<Item> getItems() {
        return items;
    }

    public static class Item {
        private int todayFlag;
        private int num;
        private int actionNum;

        public int getTodayFlag() {
            return todayFlag;
        }

        public int getNum() {
            return num;
        }

        public int getActionNum() {
            return actionNum;
        }
    }
}
