// Stand-in for LuckyCat's ready callback.
package com.bytedance.ug.sdk.luckycat.api.callback;

public interface ISdkInitCallback {
    void onSuccess();
}
