package com.calvetec.utils

import android.content.Context

object SzkSpExt {
    /**
     * False until markPolicyAllowed stores true under the same key.
     */
    fun Context.checkPolicyAllowed(): Boolean = SzkSpUtils.getParam(this, "szk_privacy_agree_key", false)
    fun Context.markPolicyAllowed() = SzkSpUtils.setParam(this, "szk_privacy_agree_key", true)
}
