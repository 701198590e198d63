// Stand-in for LuckyCat's task reward notice.
package com.bytedance.ug.sdk.luckycat.api.model;

public class TaskReward {
    private final String taskKey;
    private final String rewardType;
    private final int rewardAmount;

    public TaskReward(String taskKey, String rewardType, int rewardAmount) {
        this.taskKey = taskKey;
        this.rewardType = rewardType;
        this.rewardAmount = rewardAmount;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public String getRewardType() {
        return rewardType;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }
}
