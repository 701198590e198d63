// Stand-in for LuckyCat's web container setup: keeps the application the pages are opened in.
package com.bytedance.ug.sdk.luckycat.impl.browser.webview.f;

import android.app.Application;

public class a_5 {
    private static Application application;

    public static void a(Application app) {
        application = app;
    }
}
