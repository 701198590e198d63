/*
 * Picks names and modes that depend on how the SDK runs. It detects AndroidX versus the support
 * library from RecyclerView's runtime class name, and uses that to choose the plugin package and
 * meta-data key. It reports plugin mode from NounSdkInitHelper's flag, and loads the plugin
 * through a fetcher from the factory.
 */
package com.alralin.nounsdk.api.utils;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.alralin.nounsdk.api.internal.NounSdkInitHelper;
import com.alralin.nounsdk.proguard.plugin.PluginCallback;
import com.alralin.nounsdk.proguard.plugin.PluginFetcher;
import com.alralin.nounsdk.proguard.plugin.PluginFetcherFactory;

public class NounSdkUtils {
    public static final String NOUNSDK_PLUGIN_ANDROIDX = "com.byted.nounsdkx";
    public static final String NOUNSDK_PLUGIN_SUPPORT = "com.byted.nounsdksp";
    public static final String ZEUS_META_ANDROIDX = "ZEUS_PLUGIN_NOUNSDKX";
    public static final String ZEUS_META_SP = "ZEUS_PLUGIN_NOUNSDKSP";

    /**
     * The class name includes its package, so androidx.recyclerview.widget.RecyclerView gives true
     * and any other package gives false.
     */
    public static boolean isAndroidX() {
        return RecyclerView.class.getName().contains("androidx");
    }

    public static String getPluginPackageName() {
        return isAndroidX() ? NOUNSDK_PLUGIN_ANDROIDX : NOUNSDK_PLUGIN_SUPPORT;
    }

    public static String getMetaDataName() {
        return isAndroidX() ? ZEUS_META_ANDROIDX : ZEUS_META_SP;
    }

    /**
     * The flag is a Boolean object; Boolean.TRUE.equals treats both null and false as not running.
     */
    public static boolean isRunningPlugin() {
        return Boolean.TRUE.equals(NounSdkInitHelper.isRunningPlugin);
    }

    /**
     * Outside plugin mode the report name is "aar"; in plugin mode it is whichever plugin package
     * matches the detected library.
     */
    public static String getReportName() {
        return Boolean.TRUE.equals(NounSdkInitHelper.isRunningPlugin) ? getPluginPackageName() : "aar";
    }

    /**
     * Fetches the plugin and tells whether it loaded; false when the factory returns null. The load
     * callback is empty, so the loaded plugin is not used here.
     */
    public static boolean fetchPlugin() {
        NounLogger.d("NounSdkInstance", "Plugin mode has been opened, start fetching plugin");
        PluginFetcher pluginFetcher = PluginFetcherFactory.create();
        if (pluginFetcher == null) {
            return false;
        }
        // The loader gets its package name and config through this callback.
        return pluginFetcher.load(new PluginCallback() {
            @Override
            public String packageName() {
                return NounSdkUtils.getPluginPackageName();
            }

            @Override
            public Bundle pluginConfig() {
                return NounSdkInitHelper.getPluginConfig();
            }

            @Override
            public void onPluginLoaded(int i, ClassLoader classLoader, Resources resources, Bundle bundle) {
            }
        });
    }

}
