/*
 * Reads and sets one stored Boolean flag through SzkSpUtils; it reads false until
 * markPolicyAllowed has run.
 */
package com.calvetec.utils

import android.content.Context

object SzkSpExt {
    fun checkPolicyAllowed(context: Context): Boolean = SzkSpUtils.getParam(context, "szk_privacy_agree_key", false)
    fun markPolicyAllowed(context: Context) = SzkSpUtils.setParam(context, "szk_privacy_agree_key", true)
}
