// Stand-in for the account SDK's logger.
package com.ss.android;

import android.util.Log;

public class c_2 {
    public static void b(String tag, String message) {
        Log.d(tag, message);
    }
}
