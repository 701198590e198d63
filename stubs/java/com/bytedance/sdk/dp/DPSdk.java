// Stand-in for the drama SDK's entry point (com.bytedance.sdk.dp): init reads the settings file
// the host hands over, start reports whether that worked, factory() serves content and widgets
// once init has read its settings.
package com.bytedance.sdk.dp;

import android.app.Application;


import java.io.InputStream;

public class DPSdk {
    private static String sInitError = "not init";
    private static boolean sStartSuccess;
    private static final IDPWidgetFactory FACTORY = new IDPWidgetFactory();

    public static void init(Application application, String configName, DPSdkConfig config) {
        try (InputStream in = application.getAssets().open(configName)) {
            sInitError = in.read() < 0 ? "empty setting file " + configName : null;
        } catch (Exception e) {
            sInitError = "setting file not found: " + configName;
        }
    }

    public static void start(StartListener listener) {
        sStartSuccess = sInitError == null;
        listener.onStartComplete(sStartSuccess, sStartSuccess ? "success" : sInitError);
    }

    public static boolean isStartSuccess() {
        return sStartSuccess;
    }

    public static IDPWidgetFactory factory() {
        return sInitError == null ? FACTORY : null;
    }

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message);
    }
}
