// Stand-in for LuckyCat's custom task state: its step's rewards and reward status (0 not done,
// 1 done and not claimed, 2 claimed).
package com.bytedance.ug.sdk.luckycat.api.custom_task;

import java.util.List;

public class TaskStatus {
    private final TaskStep taskStep;

    public TaskStatus(TaskStep taskStep) {
        this.taskStep = taskStep;
    }

    public TaskStep getTaskStep() {
        return taskStep;
    }

    public static class TaskStep {
        private final List<Reward> rewardList;
        private final int rewardStatus;

        public TaskStep(List<Reward> rewardList, int rewardStatus) {
            this.rewardList = rewardList;
            this.rewardStatus = rewardStatus;
        }

        public List<Reward> getRewardList() {
            return rewardList;
        }

        public int getRewardStatus() {
            return rewardStatus;
        }
    }
}
