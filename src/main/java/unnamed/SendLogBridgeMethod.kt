/*
 * Forwards a page event to EventTracker.sendEvent, using event_name and the params map, and always
 * answers with success.
 */
package unnamed

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.bridgeInterfaces.XCoreBridgeMethod
import com.bytedance.ies.xbridge.utils.XReadableJSONUtils
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.alralin.nounsdk.proguard.core.EventTracker

class SendLogBridgeMethod : XCoreBridgeMethod() {
    override val name: String
        get() = "luckycatSendLogV3"

    override fun handle(params: XReadableMap, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        Logger.d("js-bridge", "$name called with params $params")

        val eventName = params.getString("event_name")
        // With no params map the event is not sent at all, though success is still returned.
        params.getMap("params")?.let {
            val eventParams = XReadableJSONUtils.xReadableMapToJSONObject(it)
            EventTracker.getInstance().sendEvent(eventName, eventParams)
        }

        onSuccess(callback, mutableMapOf(), "success")
    }
}
