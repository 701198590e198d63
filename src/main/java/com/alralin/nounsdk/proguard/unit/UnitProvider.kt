package com.alralin.nounsdk.proguard.unit

import com.bytedance.ug.sdk.detect.IUnit

/**
 * The host's own self-test units, registered with the core's when it starts.
 */
object UnitProvider {
    private val units = mutableListOf<IUnit>()

    fun getUnits(): List<IUnit> = units
}
