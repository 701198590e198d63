// Stand-in for LuckyCat's reward query service.
package com.bytedance.ug.sdk.luckycat.api;

import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardOneTimeCallback;

public interface ILuckyCatService {
    void queryCurrentReward(IGetRewardOneTimeCallback callback);
}
