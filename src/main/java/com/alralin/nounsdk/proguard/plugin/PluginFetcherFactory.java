package com.alralin.nounsdk.proguard.plugin;

import android.content.Context;

import com.bytedance.sdk.dp.utils.HostContext;

public class PluginFetcherFactory {
    /**
     * Null while there is no host context to load from.
     */
    public static PluginFetcher create() {
        Context context = HostContext.getContext();
        return context == null ? null : new PluginFetcher(context);
    }
}
