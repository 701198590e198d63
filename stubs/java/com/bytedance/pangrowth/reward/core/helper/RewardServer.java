// Stand-in for the reward service's front the reward SDK talks to: it checks the device of the
// init settings request, puts the device in an A/B group and tells it on each answer, adds the
// video engine settings and keeps the events posted to it; every request is answered by the wallet
// and task service com.bytedance.ug.sdk.luckycat.server.RewardServer, for the account it names.
package com.bytedance.pangrowth.reward.core.helper;

import com.bytedance.pangrowth.net.k3.Request;
import com.bytedance.pangrowth.net.k3.Response;
import com.bytedance.pangrowth.net.k3.c_2;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RewardServer {
    public static final String BASE_URL = "https://reward.luckycat.stand-in";
    /** The header naming the account the reward SDK is signed in with; none when signed out. */
    static final String ACCOUNT_HEADER = "x-tt-luckycat-uid";
    /** The events posted to /reward/customer/event, oldest first. */
    public static final List<JSONObject> EVENTS = new CopyOnWriteArrayList<>();
    /** The settings this service hands out at init, video engine settings among them. */
    public static final JSONObject SETTINGS = new JSONObject();

    static {
        try {
            SETTINGS.put("hit_csj_antispam", false);
            SETTINGS.put("vod_buffer_timeout", 20);
            SETTINGS.put("vod_http_dns_first", 1);
            SETTINGS.put("vod_http_retry_when_fail", new JSONObject().put("is_open", 1).put("time_out_sec", 8));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private RewardServer() {
    }

    static Response handle(Request request) {
        Map<String, String> headers = new HashMap<>();
        try {
            JSONObject body = request.body() instanceof c_2
                    ? new JSONObject(new String(((c_2) request.body()).b, StandardCharsets.UTF_8)) : new JSONObject();
            String path = request.url().encodedPath();
            // The device: the id the init settings carry, LuckyCat's device id header on the rest.
            String did = "/reward/customer/init/settings".equals(path) ? body.optString("rap_id") : request.header("x-luckycat-did");
            if ("/reward/customer/init/settings".equals(path) && did.isEmpty()) {
                return new Response(200, headers, "{\"err_no\":10001,\"err_tips\":\"rap_id missing\"}");
            } else if ("/reward/customer/event".equals(path)) {
                EVENTS.add(body);
            }
            if (did != null) {
                // The A/B group this service puts the device in.
                headers.put("X-TT-Luckycat-Key-Info", "{\"group\":" + Math.abs(did.hashCode() % 2) + "}");
            }
            JSONObject answer = com.bytedance.ug.sdk.luckycat.server.RewardServer.handle(request.header(ACCOUNT_HEADER), path, body);
            JSONObject data = answer.optJSONObject("data");
            if ("/reward/customer/init/settings".equals(path) && data != null) {
                for (java.util.Iterator<String> keys = SETTINGS.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    data.put(key, SETTINGS.get(key));
                }
            }
            return new Response(200, headers, answer.toString());
        } catch (JSONException e) {
            return new Response(400, headers, "{\"err_no\":10400,\"err_tips\":\"bad request\"}");
        }
    }
}
