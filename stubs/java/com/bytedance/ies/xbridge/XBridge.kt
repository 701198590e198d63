// Stand-in for the XBridge host: keeps the registered methods and runs a page's call by name, and
// hands events sent to the pages to the pages that subscribed.
package com.bytedance.ies.xbridge

import com.bytedance.ies.xbridge.bridgeInterfaces.XCoreBridgeMethod
import org.json.JSONObject

object XBridge {
    private val methods = HashMap<String, XBridgeMethod>()
    private val subscribers = ArrayList<(String, JSONObject) -> Unit>()

    fun register(method: XBridgeMethod) {
        methods[method.name] = method
    }

    /** Returns false when no method has the name. */
    fun call(name: String, params: JSONObject, providers: XContextProviderFactory?, callback: XBridgeMethod.Callback): Boolean {
        val method = methods[name] ?: return false
        (method as? XCoreBridgeMethod)?.contextProviderFactory = providers
        method.handle(XReadableMap(params), callback, XBridgePlatformType.WEB)
        return true
    }

    fun subscribe(page: (String, JSONObject) -> Unit) {
        subscribers.add(page)
    }

    fun sendEvent(name: String, params: JSONObject) {
        subscribers.forEach { it(name, params) }
    }
}
