// Stand-in for LuckyCat's local push callback; the host overrides what it needs.
package com.bytedance.ug.sdk.luckycat.api.push;

public abstract class AbsPushCallback {
    public void onEnd(EndStatus status) {
    }
}
