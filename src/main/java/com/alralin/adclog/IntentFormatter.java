/*
 * Renders an Intent as one line for the INTENT log type; null extras print as Bundle[null].
 */
package com.alralin.adclog;

import android.content.Intent;

/**
 * An intent's action, data, component, flags and extras.
 */
public class IntentFormatter implements LogFormatter.Formatter<Intent> {
    @Override
    public String format(Intent intent) {
        // Flags print as unpadded hex, so a flags value of 268435456 shows as 0x10000000.
        return "Intent { action=" + intent.getAction() + " data=" + intent.getDataString()
                + " component=" + intent.getComponent() + " flags=0x" + Integer.toHexString(intent.getFlags())
                + " extras=" + AlogDispatcher.bundleToString(intent.getExtras()) + " }";
    }
}
