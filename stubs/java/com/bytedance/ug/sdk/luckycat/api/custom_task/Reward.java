// Stand-in for LuckyCat's reward of a custom task: "rmb" in hundredths of a yuan, or "exp".
package com.bytedance.ug.sdk.luckycat.api.custom_task;

public class Reward {
    private final String rewardType;
    private final int rewardAmount;

    public Reward(String rewardType, int rewardAmount) {
        this.rewardType = rewardType;
        this.rewardAmount = rewardAmount;
    }

    public String getRewardType() {
        return rewardType;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }
}
