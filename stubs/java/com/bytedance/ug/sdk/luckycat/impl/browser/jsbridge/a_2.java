// Stand-in for LuckyCat's JS bridge registrar: registers the host's LuckyCat bridge methods with
// the XBridge host. They are the project's own classes, so they are found by name at run time.
package com.bytedance.ug.sdk.luckycat.impl.browser.jsbridge;

import com.bytedance.ies.xbridge.XBridge;
import com.bytedance.ies.xbridge.XBridgeMethod;

public class a_2 {
    public static final a_2 a = new a_2();
    private static final String[] METHODS = {"ActivateBridgeMethod", "AppCommonParamsBridgeMethod",
            "CustomTaskRewardBridgeMethod", "DirectShareBridgeMethod", "InstalledAppsBridgeMethod",
            "SendLogBridgeMethod", "StatusBarHeightBridgeMethod"};

    public void a() {
        for (String name : METHODS) {
            try {
                XBridge.INSTANCE.register((XBridgeMethod) Class.forName("unnamed." + name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
