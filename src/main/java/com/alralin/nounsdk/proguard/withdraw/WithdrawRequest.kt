package com.alralin.nounsdk.proguard.withdraw

import android.app.Activity
import org.json.JSONObject

/**
 * A cash withdrawal: amount in fen, the task it comes from and where it was asked from.
 */
class WithdrawRequest(
    val activity: Activity,
    val info: JSONObject,
    val amount: Int,
    val taskKey: String,
    val params: Map<String, String>,
    val from: String
)
