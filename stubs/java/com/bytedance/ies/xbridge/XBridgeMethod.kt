// Stand-in for the XBridge method contract: a named method that answers through a callback.
package com.bytedance.ies.xbridge

interface XBridgeMethod {
    val name: String

    fun handle(params: XReadableMap, callback: Callback, type: XBridgePlatformType)

    fun interface Callback {
        fun invoke(result: Map<String, Any>)
    }
}
