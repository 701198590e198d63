// Stand-in for LuckyCat's reward callback: only failures are reported.
package com.bytedance.ug.sdk.luckycat.api.callback;

public abstract class IGoRewardCallback {
    public void onFail(int code, String msg) {
    }
}
