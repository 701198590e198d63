// Stand-in for the drama SDK's detail player listener. The map handed to each call describes the
// drama on screen: drama_id, title, index, total, cover_image, status, type.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPDramaListener {
    public void onDPVideoPlay(Map<String, Object> map) {
    }

    public void onDPPageChange(int index, Map<String, Object> map) {
    }

    public boolean isNeedBlock(DPDrama drama, int index, Map<String, Object> map) {
        return false;
    }

    public void showAdIfNeeded(DPDrama drama, Callback callback, Map<String, Object> map) {
    }

    public void onDramaSwitch(Map<String, Object> map) {
    }

    public interface Callback {
        void onDramaRewardArrived();
    }
}
