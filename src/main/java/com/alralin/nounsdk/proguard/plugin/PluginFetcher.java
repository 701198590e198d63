package com.alralin.nounsdk.proguard.plugin;

import android.content.Context;
import android.content.pm.PackageManager;

import com.alralin.nounsdk.api.utils.NounLogger;

/**
 * Loads the plugin from its installed package and tells whether it loaded; nothing is loaded when
 * it is not installed.
 */
public class PluginFetcher {
    private final Context context;

    PluginFetcher(Context context) {
        this.context = context;
    }

    public boolean load(PluginCallback callback) {
        try {
            Context plugin = context.createPackageContext(callback.packageName(),
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            callback.onPluginLoaded(0, plugin.getClassLoader(), plugin.getResources(), callback.pluginConfig());
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            NounLogger.d("PluginFetcher", "plugin not installed: " + callback.packageName());
            return false;
        }
    }
}
