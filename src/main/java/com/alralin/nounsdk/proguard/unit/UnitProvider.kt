/*
 * Returns a new list of three self-check units on each call: customer config, login success and
 * CSJ SDK version detection.
 */
package com.alralin.nounsdk.proguard.unit

import com.alralin.nounsdk.proguard.detect.CustomerConfigCheckUnit
import com.alralin.nounsdk.proguard.detect.LoginSuccessUnit
import com.alralin.nounsdk.proguard.version.CsjSdkVersionDetection
import com.bytedance.ug.sdk.detect.IUnit

/**
 * 接入方自检单元，由LuckyCatSdk在初始化时注册。
 */
object UnitProvider {
    fun getUnits(): List<IUnit> = listOf(CustomerConfigCheckUnit(), LoginSuccessUnit(), CsjSdkVersionDetection())
}
