// Stand-in for LuckyCat's tool helpers: whether a package is installed on the device.
package com.bytedance.ug.sdk.luckycat.api.utils;

import android.content.pm.PackageManager;

public class ToolUtils {
    public static boolean isInstalledApp(String packageName) {
        try {
            InnerManager.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
