// Stand-in for LuckyCat's rewards granted when a custom task is done.
package com.bytedance.ug.sdk.luckycat.api.custom_task;

import java.util.List;

public class AutoRewardResult {
    private final List<Reward> rewardList;

    public AutoRewardResult(List<Reward> rewardList) {
        this.rewardList = rewardList;
    }

    public List<Reward> getRewardList() {
        return rewardList;
    }
}
