/*
 * Reports for each entry of pkg_list whether it is installed, as 1 or 0 in a JSON object under
 * apps_installed. The bridge name this method registers is TemplateMethod.
 */
package unnamed

import android.text.TextUtils
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.bridgeInterfaces.XCoreBridgeMethod
import com.bytedance.ies.xbridge.utils.XReadableJSONUtils
import com.bytedance.ug.sdk.luckycat.api.utils.InnerManager
import com.bytedance.ug.sdk.luckycat.api.utils.ToolUtils
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.alralin.nounsdk.proguard.alipay.AlipayInstallChecker
import org.json.JSONObject

class InstalledAppsBridgeMethod : XCoreBridgeMethod() {
    override val name: String
        get() = "TemplateMethod"

    override fun handle(params: XReadableMap, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        Logger.d("js-bridge", "$name called with params $params")

        params.getArray("pkg_list")?.apply {
            val pkgArray = XReadableJSONUtils.xReadableArrayToJSONArray(this)
            val resultMap = mutableMapOf<String, Any>()
            try {
                val jsonObject = JSONObject()
                for (i in 0 until pkgArray.length()) {
                    val pkgName = pkgArray.getString(i)
                    // This exact string is checked with AlipayInstallChecker on the inner
                    // manager's context; every other entry goes to ToolUtils.isInstalledApp as a
                    // package name.
                    val installed = if(TextUtils.equals(pkgName, "alipays://platformapi/startApp")){
                        AlipayInstallChecker.isInstalled(InnerManager.getContext())
                    }else {
                        ToolUtils.isInstalledApp(pkgName)
                    }
                    // Duplicate names keep one key; for example ["a","b"] with only "a" installed
                    // gives {"a":1,"b":0}.
                    jsonObject.put(pkgName, if (installed) 1 else 0)
                }
                resultMap["apps_installed"] = jsonObject
                onSuccess(callback, resultMap, "success")
            } catch (t: Throwable) {
                onFailure(callback, 0, t.message ?: "")
            }
        } ?: onFailure(callback, 0, "pkg_list is empty")
    }
}
