// Stand-in for LuckyCat's task check callback.
package com.bytedance.ug.sdk.luckycat.api.callback;

import com.bytedance.ug.sdk.luckycat.api.model.CheckRewardResult;

public interface ICheckRewardCallback {
    void onSuccess(CheckRewardResult result);

    void onFail(int code, String msg);
}
