/*
 * Thin shared wrapper over EventTracker that builds the LuckyCat url prefix from its schema host
 * and forwards short toasts.
 */
package com.alralin.nounsdk.proguard.core;

import android.content.Context;

/**
 * LuckyCat 页面配置：页面链接前缀（以 / 结尾）和提示。
 */
public class LuckyCatConfigManager {
    private static final LuckyCatConfigManager INSTANCE = new LuckyCatConfigManager();

    public static LuckyCatConfigManager getInstance() {
        return INSTANCE;
    }

    public String getUrlPrefix() {
        return "luckycat://" + EventTracker.getInstance().getSchemaHost() + "/";
    }

    public void showToast(Context context, String text) {
        EventTracker.getInstance().showToast(context, text);
    }
}
