// Stand-in for the native-render kit's page context: the WebView that hosts the native components
// and the factory of their video controllers (the plain stand-in player).
package com.bytedance.bytewebview.nativerender.core;

import android.webkit.WebView;

import com.bytedance.bytewebview.nativerender.component.video.VideoController;

public class NativeContext {
    private final WebView webView;

    public NativeContext(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }

    public VideoController.Factory getVideoControllerFactory() {
        return new VideoController.Factory() {
            @Override
            public VideoController create() {
                return new VideoController();
            }
        };
    }
}
