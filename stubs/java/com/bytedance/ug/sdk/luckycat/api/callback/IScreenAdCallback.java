// Stand-in for LuckyCat's screen (interstitial) ad callback.
package com.bytedance.ug.sdk.luckycat.api.callback;

public interface IScreenAdCallback {
    void onLoadSuccess();

    void onFail(int code, String msg);

    void onAdShow();

    void onAdClose();
}
