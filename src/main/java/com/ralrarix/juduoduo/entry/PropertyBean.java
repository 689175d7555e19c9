package com.ralrarix.juduoduo.entry;

import java.util.List;

/**
 * Gold ledger (goldTransaction): today's gold and the page of records.
 */
public class PropertyBean {
    private int todayGoldNum;
    private Record record;

    public int getTodayGoldNum() {
        return todayGoldNum;
    }

    public Record getRecord() {
        return record;
    }

    public static class Record {
        private List<PropertyData> records;

        public List<PropertyData> getRecords() {
            return records;
        }
    }

    /**
     * sourceType 1-7 names the source; type 1 is income, any other spending.
     */
    public static class PropertyData {
        private String createTime;
        private int sourceType;
        private int type;
        private int goldNum;
        private String goldVale;

        public String getCreateTime() {
            return createTime;
        }

        public int getSourceType() {
            return sourceType;
        }

        public int getType() {
            return type;
        }

        public int getGoldNum() {
            return goldNum;
        }

        public String getGoldVale() {
            return goldVale;
        }
    }
}
