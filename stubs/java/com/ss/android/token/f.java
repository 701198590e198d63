// Stand-in for the token SDK: keeps the session token the account server sends in the x-tt-token
// response header of its hosts, and adds it to later requests to those hosts.
package com.ss.android.token;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class f {
    private static final String TOKEN_HEADER = "x-tt-token";
    private static d config;
    private static String token;

    public static void a(Context context, d tokenConfig) {
        config = tokenConfig;
    }

    public static Map<String, String> a(String url) {
        Map<String, String> headers = new HashMap<>();
        if (token != null && passes(url)) {
            headers.put(TOKEN_HEADER, token);
        }
        return headers;
    }

    public static void a(String url, List<e> headers) {
        if (config == null || !config.update || !passes(url)) {
            return;
        }
        for (e header : headers) {
            if (TOKEN_HEADER.equalsIgnoreCase(header.name)) {
                token = header.value;
            }
        }
    }

    private static boolean passes(String url) {
        if (config == null || url == null) {
            return false;
        }
        for (String host : config.hosts) {
            if (url.startsWith(host)) {
                return true;
            }
        }
        return false;
    }
}
