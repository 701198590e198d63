// Stand-in for the reward SDK's entry point: keeps the listeners of shown ads' eCPMs.
package com.bytedance.pangrowth.reward.api;

import java.util.concurrent.CopyOnWriteArrayList;

public class RewardSDK {
    private static final CopyOnWriteArrayList<IShowEcpmCallback> sShowEcpmCallbacks = new CopyOnWriteArrayList<>();

    public static void registerShowEcpmCallback(IShowEcpmCallback callback) {
        sShowEcpmCallbacks.addIfAbsent(callback);
    }
}
