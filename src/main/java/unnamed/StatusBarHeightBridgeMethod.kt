/*
 * Answers luckycatGetStatusBarHeight with the status bar height from ImmersedStatusBarHelper,
 * measured on EventTracker's context, under the key status_bar_height.
 */
package unnamed

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.bridgeInterfaces.XCoreBridgeMethod
import com.bytedance.ug.sdk.luckycat.utils.ImmersedStatusBarHelper
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.alralin.nounsdk.proguard.core.EventTracker

class StatusBarHeightBridgeMethod : XCoreBridgeMethod() {
    override val name: String
        get() = "luckycatGetStatusBarHeight"

    override fun handle(params: XReadableMap, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        Logger.d("js-bridge", "$name called with params $params")

        try {
            val resultMap = mutableMapOf<String, Any>()
            resultMap["status_bar_height"] =
                ImmersedStatusBarHelper.getStatusBarHeight(EventTracker.getInstance().getContext(), false)
            // Any throwable from the lookup becomes a failure with code 0 and the exception
            // message, or an empty message if it has none.
            onSuccess(callback, resultMap, "success")
        } catch (t: Throwable) {
            onFailure(callback, 0, t.message ?: "")
        }
    }
}
