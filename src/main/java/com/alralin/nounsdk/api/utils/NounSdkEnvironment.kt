package com.alralin.nounsdk.api.utils

import android.content.Context

/**
 * The context the SDK was last initialised with.
 */
object NounSdkEnvironment {
    var context: Context? = null
}
