/*
 * Shows toasts from a resource id or text, short by default or for a given duration. A null
 * context is skipped silently, and each toast is built on the application context rather than the
 * one passed in.
 */
package com.bytedance.sdk.account.common;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private static final int DELAY_MS = 1500;

    /**
     * Not instantiable; only the static helpers are meant to be used.
     */
    private ToastUtil() {
    }

    public static void showToast(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId, int duration) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), resId, duration).show();
    }

    public static void showToast(Context context, String text, int duration) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, duration).show();
    }
}
