/*
 * Performs the actual SDK start-up for the entry point. It runs the bootstrap steps in a fixed
 * order, then hands the config and listener to SdkInitHelper, which produces the result the caller
 * receives. isInitSuccess here always returns false and registerInitListener ignores its listener.
 * Init state is therefore tracked only by whatever receives that listener's result.
 */
package com.alralin.nounsdk.core;

import android.app.Application;

import com.alralin.nounsdk.api.INounService;
import com.alralin.nounsdk.api.NounSDK;
import com.alralin.nounsdk.api.NounSdkConfig;
import com.alralin.nounsdk.api.internal.INounSdk;
import com.alralin.nounsdk.api.utils.NounSdkUtils;
import com.alralin.nounsdk.proguard.login.LoginService;
import com.alralin.nounsdk.proguard.app.SdkInitHelper;
import com.alralin.nounsdk.proguard.util.AppContextHolder;
import com.alralin.nounsdk.proguard.util.PluginBootstrap;
import com.alralin.nounsdk.proguard.util.SdkBootstrap;

public class NounSdkImpl implements INounSdk {
    @Override
    public void init(NounSdkConfig config, NounSDK.InitListener listener) {
        // Core bootstrap runs first and plugin bootstrap only in plugin mode; both come before the
        // application is registered and the session is restored.
        SdkBootstrap.init();

        if (NounSdkUtils.isRunningPlugin()) {
            PluginBootstrap.init();
        }

        // The cast requires the application context to be an Application instance, otherwise a
        // ClassCastException is thrown.
        Application application = (Application) config.getContext().getApplicationContext();
        AppContextHolder.instance.init(application);
        LoginService.instance.restoreSession();
        // The listener is passed on, so completion is reported by SdkInitHelper, not by this
        // method.
        SdkInitHelper.INSTANCE.init(application, config, listener);
    }

    @Override
    public INounService nounService() {
        return NounServiceImpl.INSTANCE;
    }

    @Override
    public boolean isInitSuccess() {
        return false;
    }

    @Override
    public void registerInitListener(NounSDK.InitListener listener) {

    }

    private static class InstanceHolder {
        private static final NounSdkImpl INSTANCE = new NounSdkImpl();
    }

    public static NounSdkImpl getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
