// Stand-in for LuckyCat's ad config, which the host implements to show rewarded videos.
package com.bytedance.ug.sdk.luckycat.api.depend;

import android.content.Context;

import com.bytedance.ug.sdk.luckycat.api.callback.IRewardVideoAdCallback;

public interface ILuckyCatADConfig {
    void startExcitingVideoAdV2(Context context, String adRit, IRewardVideoAdCallback callback);
}
