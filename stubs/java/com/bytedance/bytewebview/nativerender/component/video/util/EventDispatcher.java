// Stand-in for the native-render kit's event channel to the page: runs the page's dispatcher with
// the component id, event name and parameters.
package com.bytedance.bytewebview.nativerender.component.video.util;

import android.webkit.WebView;

import org.json.JSONObject;

public class EventDispatcher {
    public static void dispatch(WebView webView, int id, String event, JSONObject params) {
        webView.evaluateJavascript("window.nativeRender && window.nativeRender.dispatch(" + id + ","
                + JSONObject.quote(event) + "," + params + ")", null);
    }
}
