// Stand-in for LuckyCat's banner ad callback.
package com.bytedance.ug.sdk.luckycat.api.callback;

import android.view.View;

public interface IBannerAdCallback {
    void onLoadSuccess();

    void onLoadFail(int code, String msg);

    void onRenderSuccess(View view);

    void onRenderFail(int code);

    void onDislikeSelect();
}
