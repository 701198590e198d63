// Stand-in for the LG SDK's page events: each goes to AppLog.
package com.ss.union.game.sdk.core.base.event;

import com.bytedance.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public class PageStater {
    public static class V1 {
        public static void onEvent(String event, String type) {
            send(event, new String[]{"type", type});
        }

        public static void onEvent(String event, String type, String from) {
            send(event, new String[]{"type", type, "from", from});
        }

        public static void onEvent(String event, String type, String from, int code, long step) {
            send(event, new String[]{"type", type, "from", from, "code", String.valueOf(code), "step", String.valueOf(step)});
        }

        private static void send(String event, String[] pairs) {
            JSONObject params = new JSONObject();
            try {
                for (int i = 0; i < pairs.length; i += 2) {
                    params.put(pairs[i], pairs[i + 1]);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            AppLog.onEventV3(event, params);
        }
    }
}
