/*
 * Registers one default-network callback that only logs when the network comes and goes. The class
 * is reached through one shared instance that holds the registered flag.
 */
package com.alralin.nounsdk.proguard.network;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.bytedance.ug.sdk.luckycat.utils.Logger;

/**
 * 网络状态监听：记录网络可用与断开。
 */
public class NetworkMonitor {
    private static final NetworkMonitor INSTANCE = new NetworkMonitor();
    private boolean mRegistered = false;

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized together with the flag, so repeated or concurrent calls register the callback
     * just once.
     */
    public synchronized void init(Application application) {
        if (mRegistered) {
            return;
        }
        mRegistered = true;
        // The service comes from the application, so the callback is not tied to an activity.
        ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                Logger.d("luckycat", "network available");
            }

            @Override
            public void onLost(Network network) {
                Logger.d("luckycat", "network lost");
            }
        });
    }
}
