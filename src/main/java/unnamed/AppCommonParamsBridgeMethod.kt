/*
 * Answers luckycatAppCommonParams with a flat map of strings built from EventTracker's common
 * params, headers, AB key info and user info, the page hook's params, the settings manager's init
 * data, and the page's attach and visibility state. The page comes from the bridge's context
 * provider, and the call fails with code 0 if none is registered.
 */
package unnamed

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.bridgeInterfaces.XCoreBridgeMethod
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.alralin.nounsdk.proguard.page.WebPageHolder
import com.alralin.nounsdk.proguard.core.EventTracker
import com.alralin.nounsdk.proguard.settings.LuckyCatSettingsManager
import org.json.JSONObject

class AppCommonParamsBridgeMethod : XCoreBridgeMethod() {
    override val name: String
        get() = "luckycatAppCommonParams"

    override fun handle(params: XReadableMap, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        Logger.d("js-bridge", "$name called with params $params")
        val host = contextProviderFactory?.provideInstance(WebPageHolder::class.java) ?: run {
            onFailure(callback, 0, "page not provided in host")
            return
        }
        val commonParams = mutableMapOf<String, String>()
        // Fills commonParams in place; the puts below overwrite any entry it added under the same
        // key.
        EventTracker.getInstance().putCommonParams(commonParams, false)
        EventTracker.getInstance().getHeaders()?.let {
            commonParams["alralin_headers"] = JSONObject(it).toString()
        }
        // Nested objects travel as JSON text, with an empty string when the hook or its params are
        // missing.
        commonParams["alralin_webview_common_params"] = host.getPageHook()?.getCommonParams()?.toString() ?: ""
        commonParams["alralin_init_data"] = LuckyCatSettingsManager.getInitData()?.toString() ?: ""
        commonParams["page_status"] = JSONObject().apply {
            this.put("page_is_attach", host.isAttached())
            this.put("page_visibility", host.getVisibility())
        }.toString()

        commonParams["alralin_key_info"] = EventTracker.getInstance().getAbKeyInfo()

        val userInfo = JSONObject()
        userInfo.put("avatar_url", EventTracker.getInstance().getUserInfo()?.avatar ?: "")
        userInfo.put("nickname", EventTracker.getInstance().getUserInfo()?.nickName ?: "")

        commonParams["alralin_user_info"] = userInfo.toString()

        // Every value is a String; the cast lets the map pass where onSuccess expects Any values.
        onSuccess(callback, commonParams as MutableMap<String, Any>, "success")
    }
}
