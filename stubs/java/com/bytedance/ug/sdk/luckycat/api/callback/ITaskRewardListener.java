// Stand-in for LuckyCat's task reward listener.
package com.bytedance.ug.sdk.luckycat.api.callback;

import com.bytedance.ug.sdk.luckycat.api.model.TaskReward;

public interface ITaskRewardListener {
    void onTaskReward(TaskReward reward);
}
