// Stand-in for the video engine's environment probe: the common settings SDK is there when the
// host carries the settings manager that pushes engine settings.
package com.ss.ttvideoengine;

public class InfoWrapper {
    public static boolean isCommonSDKExist() {
        try {
            Class.forName("com.alralin.nounsdk.proguard.settings.SettingsManager");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
