package com.alralin.adclog;

import android.os.Bundle;
import android.util.Log;

import com.ad.android.alog.Alog;

/**
 * The Alog that formatted lines are handed to, and the text forms of throwables and bundles.
 */
public class AlogDispatcher {
    public static volatile Alog alog;

    public static String toLogString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    public static String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return "Bundle[null]";
        }
        StringBuilder sb = new StringBuilder("Bundle[");
        boolean first = true;
        for (String key : bundle.keySet()) {
            sb.append(first ? "" : ", ").append(key).append('=').append(bundle.get(key));
            first = false;
        }
        return sb.append(']').toString();
    }
}
