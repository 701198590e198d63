// Stand-in for the reward SDK's network helper: a() is the reward service's base URL, and
// a(flags, url, body, headers) posts a request there and answers with the response body. The
// service is the in-process stand-in com.bytedance.ug.sdk.luckycat.server.RewardServer.
package com.bytedance.pangrowth.reward.core.helper;

import android.net.Uri;

import com.bytedance.ug.sdk.luckycat.server.RewardServer;

import org.json.JSONObject;

import java.util.Map;

public class i {
    public static final i a = new i();

    public String a() {
        return "https://reward.luckycat.example";
    }

    public Response a(int flags, String url, JSONObject body, Map<String, String> headers) {
        if (!url.startsWith(a())) {
            return new Response("");
        }
        return new Response(RewardServer.handle(Uri.parse(url).getPath(), body).toString());
    }

    public static class Response {
        public final String content;

        Response(String content) {
            this.content = content;
        }
    }
}
