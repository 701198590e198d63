// Stand-in for XBridge's method base: answers code 1 with data, or the failure code and message.
package com.bytedance.ies.xbridge.bridgeInterfaces

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XContextProviderFactory

abstract class XCoreBridgeMethod : XBridgeMethod {
    var contextProviderFactory: XContextProviderFactory? = null

    fun onSuccess(callback: XBridgeMethod.Callback, data: MutableMap<String, Any>, msg: String) {
        callback.invoke(mapOf("code" to 1, "msg" to msg, "data" to data))
    }

    fun onFailure(callback: XBridgeMethod.Callback, code: Int, msg: String) {
        callback.invoke(mapOf("code" to code, "msg" to msg))
    }
}
