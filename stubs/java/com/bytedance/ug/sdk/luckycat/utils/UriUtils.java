// Stand-in for LuckyCat's link kinds: its own pages, web pages and in-process intent links.
package com.bytedance.ug.sdk.luckycat.utils;

import android.net.Uri;

public class UriUtils {
    private static String scheme(String url) {
        return url == null ? null : Uri.parse(url).getScheme();
    }

    public static boolean isLuckyCatUrl(String url) {
        return "luckycat".equals(scheme(url));
    }

    public static boolean isHttpUrl(String url) {
        String scheme = scheme(url);
        return "http".equals(scheme) || "https".equals(scheme);
    }

    public static boolean isIntentUrl(String url) {
        return "intent".equals(scheme(url));
    }
}
