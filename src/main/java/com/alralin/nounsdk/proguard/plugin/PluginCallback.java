package com.alralin.nounsdk.proguard.plugin;

import android.content.res.Resources;
import android.os.Bundle;

/**
 * Names the plugin to fetch and takes it once loaded.
 */
public interface PluginCallback {
    String packageName();

    Bundle pluginConfig();

    void onPluginLoaded(int code, ClassLoader classLoader, Resources resources, Bundle config);
}
