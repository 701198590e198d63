package com.alralin.nounsdk.api.utils;

import android.util.Log;

/**
 * SDK log, written only while DEBUG is on.
 */
public class NounLogger {
    public static boolean DEBUG = false;

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, msg);
        }
    }
}
