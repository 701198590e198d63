// Stand-in for LuckyCat's native express ad callback.
package com.bytedance.ug.sdk.luckycat.api.callback;

import android.view.View;

public interface INativeExpressAdCallback {
    void onAdLoadError(int code, String msg);

    void onAdRendered(View view);

    void onAdRenderError(int code, String msg);

    void onAdShow();

    void onAdClick();

    void onAdClosed();
}
