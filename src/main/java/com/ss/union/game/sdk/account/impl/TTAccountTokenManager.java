/*
 * Connects HTTP headers to com.ss.android.token.f. addRequestHeader returns the map that f.a gives
 * for a URL path. processResponseHeader turns response headers into token.e entries and passes
 * them to f.a along with the path.
 */
package com.ss.union.game.sdk.account.impl;

import android.text.TextUtils;

import com.bytedance.sdk.adnet.game.ok3.okhttp3.Headers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TTAccountTokenManager {
    /***
     * 返回该url请求需要添加的token header
     */
    public static Map<String, String> addRequestHeader(String urlPath) {
        return com.ss.android.token.f.a(urlPath);
    }

    /***
     * 处理response header，更新token
     */
    public static void processResponseHeader(String urlPath, Headers headers) {
        List<com.ss.android.token.e> list = new ArrayList<>();
        // A null Headers still leads to the call below, just with an empty list.
        if (headers != null) {
            for (int i = 0; i < headers.size(); i++) {
                String name = headers.name(i);
                String value = headers.value(i);
                // Pairs with a null or empty name or value are dropped. Repeated names are kept as
                // separate entries.
                if (!(TextUtils.isEmpty(name) || TextUtils.isEmpty(value))) {
                    list.add(new com.ss.android.token.e(name, value));
                }
            }
        }
        com.ss.android.token.f.a(urlPath, list);
    }
}
