package com.alralin.nounsdk.api.internal;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import com.alralin.nounsdk.api.NounErrorCode;
import com.alralin.nounsdk.api.utils.NounLogger;
import com.alralin.nounsdk.api.utils.NounSdkUtils;

/**
 * Hands the real implementation to NounSdkInstance. It is loaded by class name, so a build
 * without the SDK core gets EmptyNounSdk and init ends with 600.
 */
public class NounSdkInitHelper {
    public static final String SDK_VERSION = "1.0.0.0";
    private static final String IMPL_CLASS = "com.alralin.nounsdk.core.NounSdkImpl";

    public static long sStartTime;
    public static Boolean isRunningPlugin;

    private static final NounSdkInitHelper INSTANCE = new NounSdkInitHelper();
    private Context context;

    public static NounSdkInitHelper getInstance() {
        return INSTANCE;
    }

    public void prepare(Context context, NounSdkInitCallback callback) {
        this.context = context;
        rePrepare(callback);
    }

    /**
     * Prepares again with the context of the last prepare. In plugin mode, unless this build type
     * is on the block list, the plugin is fetched and its register events are kept for the report.
     */
    public void rePrepare(NounSdkInitCallback callback) {
        PluginConfig pluginConfig = PluginConfig.getInstance();
        isRunningPlugin = pluginConfig.isPluginModeEnabled()
                && !pluginConfig.getBlocklist().contains(Build.TYPE);
        if (isRunningPlugin) {
            long start = SystemClock.elapsedRealtime();
            NounSdkApiReporter.getInstance().logEventRegisterStart(true, SDK_VERSION);
            boolean loaded = NounSdkUtils.fetchPlugin();
            NounSdkApiReporter.getInstance().logEventRegisterFinish(loaded, SDK_VERSION,
                    loaded ? NounSdkApiReporter.VALUE_STATUS_SUCCESS : NounSdkApiReporter.VALUE_STATUS_FAIL,
                    loaded ? NounErrorCode.OK : NounErrorCode.ERROR_CLASS_FAILED, loaded ? SDK_VERSION : null,
                    SystemClock.elapsedRealtime() - start);
        }
        callback.onImplReady(loadImpl());
    }

    private INounSdk loadImpl() {
        try {
            return (INounSdk) Class.forName(IMPL_CLASS).getMethod("getInstance").invoke(null);
        } catch (Throwable e) {
            NounLogger.d("NounSdkInitHelper", "load " + IMPL_CLASS + " failed: " + e);
            return EmptyNounSdk.INSTANCE;
        }
    }

    public static Bundle getPluginConfig() {
        Bundle bundle = new Bundle();
        bundle.putString("sdk_version", SDK_VERSION);
        if (INSTANCE.context != null) {
            bundle.putString("host_package", INSTANCE.context.getPackageName());
        }
        return bundle;
    }

    public interface NounSdkInitCallback {
        void onImplReady(INounSdk instance);
    }
}
