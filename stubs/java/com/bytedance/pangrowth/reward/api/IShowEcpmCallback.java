// Stand-in for the reward SDK's callback for the eCPM of each ad shown.
package com.bytedance.pangrowth.reward.api;

public interface IShowEcpmCallback {
    void onShowEcpm(EcpmInfo info);
}
