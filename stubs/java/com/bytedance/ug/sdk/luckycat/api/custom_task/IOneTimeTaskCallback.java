// Stand-in for LuckyCat's one-time task query callback.
package com.bytedance.ug.sdk.luckycat.api.custom_task;

public interface IOneTimeTaskCallback {
    void onSuccess(TaskStatus taskStatus);

    void onFailed(int errCode, String errMsg);
}
