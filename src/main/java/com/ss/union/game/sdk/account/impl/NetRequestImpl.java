/*
 * Maps the h_2 request interface onto CoreNetClient. The list-only variant sends a GET and the
 * map-plus-list variant sends a POST. Each copies its f pairs in as headers, fetches the reply
 * through string(), and wraps the final URL, status code, response headers and body in a g.
 * Headers are converted on the way in by toHeaderMap and on the way back by toHeaderList. The
 * Throwable-taking a returns 0, and the six-argument a returns null without sending anything.
 */
package com.ss.union.game.sdk.account.impl;

import android.content.Context;

import com.bytedance.sdk.account.h_2;
import com.ss.android.f;
import com.ss.android.g;
import com.ss.union.game.sdk.common.net.CoreNetClient;
import com.ss.union.game.sdk.common.net.http.base.in.ACoreRequestGet;
import com.ss.union.game.sdk.common.net.http.base.in.ACoreRequestPost;
import com.ss.union.game.sdk.common.net.http.base.response.CoreNetResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetRequestImpl implements h_2 {
    @Override
    public int a(Context context, Throwable th) {
        return 0;
    }

    @Override
    public g a(int actionType, String url, List<f> queries) throws Exception {
        ACoreRequestGet coreRequestGet = CoreNetClient.get(url);
        // The f entries passed as queries are added as request headers, not as URL parameters. A
        // null or empty list gives a null map, so no header is added.
        Map<String, String> headerMap = toHeaderMap(queries);
        if (headerMap != null) {
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                coreRequestGet.header(entry.getKey(), entry.getValue());
            }
        }
        CoreNetResponse<String, ACoreRequestGet> netResponse = coreRequestGet.string();
        return new g(netResponse.request.url(), netResponse.httpCode, toHeaderList(netResponse.headers), netResponse.httpBody);
    }

    @Override
    public g a(int actionType, String url, Map<String, String> postParam, List<f> headers) throws Exception {
        ACoreRequestPost coreRequestPost = CoreNetClient.post(url);
        // postParam is iterated without a null check, so a null map throws NullPointerException,
        // which reaches the caller through throws Exception.
        for (Map.Entry<String, String> entry : postParam.entrySet()) {
            coreRequestPost.param(entry.getKey(), entry.getValue());
        }
        Map<String, String> headerMap = toHeaderMap(headers);
        if (headerMap != null) {
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                coreRequestPost.header(entry.getKey(), entry.getValue());
            }
        }
        CoreNetResponse<String, ACoreRequestPost> netResponse = coreRequestPost.string();
        return new g(netResponse.request.url(), netResponse.httpCode, toHeaderList(netResponse.headers), netResponse.httpBody);
    }

    @Override
    public g a(int actionType, String url, Map<String, String> getParam, String postUrl, String postParam, List<f> headers) throws Exception {
        return null;
    }

    private List<f> toHeaderList(Map<String, String> headerMap) {
        List<f> list = new ArrayList<>();
        // A null or empty map gives an empty list rather than null, so g always receives a list.
        if (headerMap == null || headerMap.isEmpty()) return list;
        for (Map.Entry<String, String> entry : headerMap.entrySet()) {
            if (entry != null) {
                list.add(new f(entry.getKey(), entry.getValue()));
            }
        }
        return list;
    }

    private Map<String, String> toHeaderMap(List<f> headerList) {
        Map<String, String> map = null;
        // Returns null, not an empty map, for a null or empty list, which is why both callers
        // null-check. Duplicate names collapse to the last value, because HashMap.put overwrites.
        if (headerList == null || headerList.isEmpty()) return map;
        map = new HashMap<>();
        for (f header : headerList) {
            if (header != null) {
                map.put(header.a(), header.b());
            }
        }
        return map;
    }
}
