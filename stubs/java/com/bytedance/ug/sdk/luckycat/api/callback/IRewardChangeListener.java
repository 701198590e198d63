// Stand-in for LuckyCat's wallet change listener.
package com.bytedance.ug.sdk.luckycat.api.callback;

public interface IRewardChangeListener {
    void notifyRewardChange(CurrentRewardData data);
}
