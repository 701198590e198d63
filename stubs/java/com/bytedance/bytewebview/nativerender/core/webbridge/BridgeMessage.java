// Stand-in for the native-render kit's message from the page: a component's data and its extra.
package com.bytedance.bytewebview.nativerender.core.webbridge;

import org.json.JSONObject;

public class BridgeMessage {
    public final JSONObject data;
    public final String dataExtra;

    public BridgeMessage(JSONObject data, String dataExtra) {
        this.data = data;
        this.dataExtra = dataExtra;
    }
}
