/*
 * Shares from the page through EventTracker.share, using a ShareInfo parsed from the call's data
 * object and the activity from the bridge's context provider. Each failure answers with code 0 and
 * its own message: no activity, no data, unconvertible data, or a false result from share.
 */
package unnamed

import android.app.Activity
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.bridgeInterfaces.XCoreBridgeMethod
import com.bytedance.ies.xbridge.utils.XReadableJSONUtils
import com.bytedance.ug.sdk.luckycat.api.model.ShareInfo
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.alralin.nounsdk.proguard.core.EventTracker

class DirectShareBridgeMethod : XCoreBridgeMethod() {
    override val name: String
        get() = "luckycatDirectShare"

    override fun handle(params: XReadableMap, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        Logger.d("js-bridge", "$name called with params $params")

        val activity = contextProviderFactory?.provideInstance(Activity::class.java) ?: run {
            onFailure(callback, 0, "activity not provided in host")
            return
        }

        // Each ?: belongs to the apply just before it; apply returns its receiver, so a fallback
        // runs only when the map or JSON object is null, never after share has answered.
        params.getMap("data")?.apply {
            XReadableJSONUtils.xReadableMapToJSONObject(this)?.apply {
                val shareInfo = ShareInfo.extract(this)
                if (EventTracker.getInstance().share(activity, shareInfo)) {
                    onSuccess(callback, mutableMapOf(), "success")
                } else {
                    onFailure(callback, 0, "failed")
                }
            } ?: onFailure(callback, 0, "data is invalid")
        } ?: onFailure(callback, 0, "data is empty")
    }
}
