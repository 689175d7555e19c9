package com.ralrarix.juduoduo.entry;

import java.util.List;

/**
 * welfare/userTask 的结果：签到块和任务列表。
 */
public class TaskBean {
    private Sign sign;
    private List<Task> task;

    public Sign getSign() {
        return sign;
    }

    public List<Task> getTask() {
        return task;
    }

    /**
     * 一个任务。completionStatus：0 未完成，1 可领取，2 已领取。
     */
    public static class Task {
        private String taskCode;
        private String title;
        private String subtitle;
        private String description;
        private String reward;
        private String rewardValue;
        private String rewardMethod;
        private int completionStatus;
        private List<CompletionInfo> completionInfo;

        public String getTaskCode() {
            return taskCode;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getDescription() {
            return description;
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public String getRewardValue() {
            return rewardValue;
        }

        public String getRewardMethod() {
            return rewardMethod;
        }

        public int getCompletionStatus() {
            return completionStatus;
        }

        public List<CompletionInfo> getCompletionInfo() {
            return completionInfo;
        }

        /**
         * 完成进度：已做 num 次，共需 actionNum 次；reportKey 为上报奖励时的动作名。
         */
        public static class CompletionInfo {
            private String reportKey;
            private int actionNum;
            private int num;

            public String getReportKey() {
                return reportKey;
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
     * 签到：已签天数、今日是否已签、每日奖励和签到任务。
     */
    public static class Sign {
        private int completeNum;
        private boolean completeToday;
        private List<SignData> jddRuleInfos;
        private List<Task> signTaskDTOS;

        public int getCompleteNum() {
            return completeNum;
        }

        public boolean isCompleteToday() {
            return completeToday;
        }

        public List<SignData> getJddRuleInfos() {
            return jddRuleInfos;
        }

        public List<Task> getSignTaskDTOS() {
            return signTaskDTOS;
        }

        /**
         * 某一天的签到奖励；showType 选图标。
         */
        public static class SignData {
            private int day;
            private String showText;
            private int showType;

            public int getDay() {
                return day;
            }

            public String getShowText() {
                return showText;
            }

            public int getShowType() {
                return showType;
            }
        }

        /**
         * 连续签到的一档奖励。
         */
        public static class TaskRule {
            private boolean hasReceive;
            private String tips;
            private String value;

            public boolean isHasReceive() {
                return hasReceive;
            }

            public String getTips() {
                return tips;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
