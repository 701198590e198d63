// Stand-in for the reward SDK's device ids: the Android id, and the OAID (none on this host).
package com.bytedance.pangrowth.reward.core.helper;

import android.app.ActivityThread;
import android.provider.Settings;

public class j {
    public static final j a = new j();

    public String a() {
        return Settings.Secure.getString(ActivityThread.currentApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public String b() {
        return null;
    }
}
