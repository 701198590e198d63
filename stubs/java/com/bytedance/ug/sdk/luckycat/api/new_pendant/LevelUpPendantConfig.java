// Stand-in for LuckyCat's LevelUpPendant pendant settings.
package com.bytedance.ug.sdk.luckycat.api.new_pendant;

import android.content.Context;

public class LevelUpPendantConfig {
    private final Context context;
    private final String enterFrom;

    public LevelUpPendantConfig(Context context, String enterFrom) {
        this.context = context;
        this.enterFrom = enterFrom;
    }

    public Context getContext() {
        return context;
    }

    public String getEnterFrom() {
        return enterFrom;
    }
}
