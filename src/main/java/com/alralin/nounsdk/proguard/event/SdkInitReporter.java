/*
 * Logs luckycat_init_done through EventReporter, with the SDK version as its only parameter.
 */
package com.alralin.nounsdk.proguard.event;

import com.alralin.nounsdk.proguard.core.LuckyCatSdk;

import kotlin.Pair;

public class SdkInitReporter {
    public static void reportInitDone() {
        EventReporter.report("luckycat_init_done", new Pair<>("version", LuckyCatSdk.VERSION_NAME));
    }
}
