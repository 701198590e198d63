// Stand-in for the account SDK's parsers.
package com.bytedance.sdk.account.network;

import com.bytedance.sdk.account.model.LoginInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class JsonParsers {
    public static class LoginInfoParser {
        /** The device's earlier logins by account type; null when the answer holds no list. */
        public static Map<Integer, LoginInfo> parse(JSONObject data) {
            JSONArray list = data == null ? null : data.optJSONArray("login_info");
            if (list == null) {
                return null;
            }
            Map<Integer, LoginInfo> map = new HashMap<>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                map.put(item.optInt("account_type"), new LoginInfo(item.optInt("account_type"),
                        item.optString("masked_mobile", null), item.optString("lookup_key", null)));
            }
            return map;
        }
    }
}
