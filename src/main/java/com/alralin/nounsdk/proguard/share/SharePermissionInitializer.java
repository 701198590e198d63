/*
 * Replaces the process VM policy with one built with no checks enabled, so StrictMode no longer
 * flags anything that policy covers.
 */
package com.alralin.nounsdk.proguard.share;

import android.app.Application;
import android.os.StrictMode;

/**
 * 分享权限：放开 file:// 链接的检查，使分享图片等文件的 Intent 可以发出。
 */
public class SharePermissionInitializer {
    public static void init(Application application) {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }
}
