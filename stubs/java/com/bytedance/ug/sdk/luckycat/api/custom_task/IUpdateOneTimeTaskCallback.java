// Stand-in for LuckyCat's one-time task completion callback.
package com.bytedance.ug.sdk.luckycat.api.custom_task;

public interface IUpdateOneTimeTaskCallback {
    void onSuccess(TaskStatus taskStatus, AutoRewardResult result);

    void onFailed(int errCode, String errMsg);
}
