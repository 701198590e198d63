/*
 * Handles the luckycatActivate bridge call by passing its scene and status fields to
 * EventTracker.activate and answering with an empty success map.
 */
package unnamed

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.bridgeInterfaces.XCoreBridgeMethod
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.alralin.nounsdk.proguard.core.EventTracker

class ActivateBridgeMethod : XCoreBridgeMethod() {

    override val name: String
        get() = "luckycatActivate"

    override fun handle(params: XReadableMap, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        Logger.d("js-bridge", "$name called with params $params")

        val scene = params.getString("scene")
        val status = params.getInt("status")
        EventTracker.getInstance().activate(scene, status)
        // The reply does not depend on what activate did; the page always gets success.
        onSuccess(callback, mutableMapOf(), "success")
    }
}
