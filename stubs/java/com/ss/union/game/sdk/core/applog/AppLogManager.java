// Stand-in for the LG SDK's AppLog wrapper: the device id, kept in the app's storage and made on
// first start; listeners hear each change, including the load at start.
package com.ss.union.game.sdk.core.applog;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AppLogManager {
    private static final AppLogManager INSTANCE = new AppLogManager();
    private final List<AppLogIdUpdateListener> listeners = new ArrayList<>();
    private String did;

    public static AppLogManager getInstance() {
        return INSTANCE;
    }

    public void registerIdUpdateListener(AppLogIdUpdateListener listener) {
        listeners.add(listener);
    }

    public String getDid() {
        return did;
    }

    /** Called by the SDK at start. */
    public void start(Context context) {
        SharedPreferences sp = context.getSharedPreferences("lg_applog", Context.MODE_PRIVATE);
        String stored = sp.getString("did", null);
        if (stored == null) {
            stored = String.valueOf(1000000000000L + new Random().nextInt(Integer.MAX_VALUE));
            sp.edit().putString("did", stored).apply();
        }
        String old = did;
        did = stored;
        if (!did.equals(old)) {
            for (AppLogIdUpdateListener listener : new ArrayList<>(listeners)) {
                listener.onIdChanged(old, did);
            }
        }
    }
}
