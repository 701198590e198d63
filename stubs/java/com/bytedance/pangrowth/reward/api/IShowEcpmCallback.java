// Stand-in for the reward SDK's listener of shown ads' eCPMs.
package com.bytedance.pangrowth.reward.api;

public interface IShowEcpmCallback {
    void onShowEcpm(EcpmInfo ecpmInfo);
}
