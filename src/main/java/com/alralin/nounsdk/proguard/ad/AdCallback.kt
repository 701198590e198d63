package com.alralin.nounsdk.proguard.ad

import org.json.JSONObject

/**
 * Steps of a rewarded video: verified, closed (verified or not), and for a task video the claim's
 * answer followed by the end of the request.
 */
open class AdCallback {
    open fun onVerify(hadVerifySuccess: Boolean, extra: JSONObject?) {
    }

    open fun onClose(hadVerifySuccess: Boolean, extra: JSONObject?) {
    }

    open fun onResponse(success: Boolean, json: JSONObject?) {
    }

    open fun onRequestEnd() {
    }
}
