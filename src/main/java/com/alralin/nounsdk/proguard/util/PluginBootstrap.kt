package com.alralin.nounsdk.proguard.util

import com.alralin.nounsdk.api.utils.NounLogger
import com.alralin.nounsdk.api.utils.NounSdkUtils

/**
 * Plugin bootstrap, run after the core bootstrap only when the SDK runs as a plugin.
 */
object PluginBootstrap {
    @JvmStatic
    fun init() {
        NounLogger.i("PluginBootstrap", "running as plugin ${NounSdkUtils.getReportName()}")
    }
}
