/*
 * Holds one shared instance whose dispatch sends a named event to web pages through XBridge,
 * always with an empty JSON payload.
 */
package com.alralin.nounsdk.proguard.bridge;

import com.bytedance.ies.xbridge.XBridge;

import org.json.JSONObject;

/**
 * 向网页发送事件（例如 onAccountRefresh），由 JS 桥宿主转给订阅的页面。
 */
public class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(String event) {
        XBridge.INSTANCE.sendEvent(event, new JSONObject());
    }
}
