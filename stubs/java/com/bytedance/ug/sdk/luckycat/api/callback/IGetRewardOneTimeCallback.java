// Stand-in for LuckyCat's wallet query callback.
package com.bytedance.ug.sdk.luckycat.api.callback;

public interface IGetRewardOneTimeCallback {
    void onSuccess(CurrentRewardData data);

    void onFailed(int code, String msg);
}
