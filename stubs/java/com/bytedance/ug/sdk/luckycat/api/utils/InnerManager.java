// Stand-in for LuckyCat's inner holder of the host context and start configuration.
package com.bytedance.ug.sdk.luckycat.api.utils;

import android.content.Context;

import com.bytedance.ug.sdk.luckycat.api.config.LuckyCatConfig;

public class InnerManager {
    private static Context context;
    private static LuckyCatConfig config;

    public static void init(Context appContext, LuckyCatConfig luckyCatConfig) {
        context = appContext.getApplicationContext();
        config = luckyCatConfig;
    }

    public static Context getContext() {
        return context;
    }

    public static LuckyCatConfig getConfig() {
        return config;
    }
}
