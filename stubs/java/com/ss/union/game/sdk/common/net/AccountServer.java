// Stand-in for the LG account server and the passport service beside it, which CoreNetClient and
// the account SDK's requests reach: it keeps users, their login tokens, the third-party codes it
// was handed and the logins seen on this device, and answers each request from these.
package com.ss.union.game.sdk.common.net;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class AccountServer {
    public static final String TOKEN_HEADER = "x-tt-token";

    /** One answer: code 0 is success; data is the payload; headers go back with it. */
    public static final class Reply {
        public final int code;
        public final String message;
        public final JSONObject data;
        public final Map<String, String> headers = new HashMap<>();

        public Reply(int code, String message, JSONObject data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    private static final Map<String, JSONObject> users = new HashMap<>();
    private static final Map<String, String> userByKey = new HashMap<>();
    private static final Map<String, String> authorized = new HashMap<>();
    private static final Map<String, String> sessions = new HashMap<>();
    private static int nextUid = 10001;

    private AccountServer() {
    }

    /** Passport: takes a platform's auth code and keeps the identity it stands for for the next bind. */
    public static synchronized Reply authorize(String platform, String code) {
        if (platform == null || code == null || code.isEmpty()) {
            return new Reply(1003, "缺少平台或授权码", null);
        }
        // A code names the platform user before its first '-' (see the WeChat stand-in).
        String openId = platform + "_" + code.split("-")[0];
        authorized.put(platform, openId);
        try {
            String session = UUID.randomUUID().toString();
            sessions.put(session, openId);
            Reply reply = new Reply(0, "success", new JSONObject()
                    .put("access_token", "at_" + Integer.toHexString(code.hashCode()))
                    .put("expires_in", 7200)
                    .put("open_id", openId)
                    .put("refresh_token", "rt_" + Integer.toHexString(code.hashCode()))
                    .put("refresh_expires_in", 2592000)
                    .put("scopes", "snsapi_userinfo"));
            reply.headers.put(TOKEN_HEADER, session);
            return reply;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Passport: logs in the platform user a third-party code or token names, made on first sight. */
    public static synchronized Reply codeLogin(String code) {
        if (code == null || code.isEmpty()) {
            return new Reply(1003, "缺少授权码", null);
        }
        try {
            return login(userFor("code:" + code.split("-")[0], "third_party", "第三方用户"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Routes a request by the last part of its path. */
    public static synchronized Reply handle(String url, Map<String, String> params, Map<String, String> headers) {
        try {
            String path = Uri.parse(url).getPath();
            String action = Uri.parse(url).getLastPathSegment();
            if (path != null && path.startsWith("/passport/")) {
                return passport(action, params, headers);
            }
            switch (action == null ? "" : action) {
                case "quick_login":
                    return login(userFor("guest:" + params.get("bd_did"), "guest", "游客"));
                case "login_by_token": {
                    String uid = userByKey.get("token:" + params.get("login_token"));
                    return uid == null ? new Reply(10010, "登录已失效，请重新登录", null) : reply(users.get(uid));
                }
                case "bind_login_type":
                    return bind(params);
                case "verify_auth_code": {
                    String phone = params.get("telephone");
                    if (phone == null || !phone.matches("\\d{11}") || params.get("code") == null
                            || !params.get("code").matches("\\d{4,6}")) {
                        return new Reply(10021, "手机号或验证码错误", null);
                    }
                    JSONObject user = userFor("mobile:" + phone, "mobile", "手机用户");
                    userByKey.put("device_mobile:" + params.get("device_id"), phone);
                    return login(user);
                }
                default:
                    return new Reply(404, "not found: " + path, null);
            }
        } catch (JSONException e) {
            return new Reply(500, e.toString(), null);
        }
    }

    private static Reply bind(Map<String, String> params) throws JSONException {
        String loginType = params.get("login_type");
        // a Douyin code is authorized under "tiktok", the name its login request uses
        String platform = "weixin".equals(loginType) ? "weixin" : "douyin".equals(loginType) ? "tiktok" : null;
        if (platform == null) {
            // a cloud phone logs in as the device itself
            return login(userFor("cloud:" + params.get("device_id"), loginType, "云手机用户"));
        }
        String openId = authorized.remove(platform);
        if (openId == null) {
            return new Reply(10011, "未获得第三方授权", null);
        }
        String currentUid = userByKey.get("token:" + params.get("token"));
        if ("BIND".equals(params.get("type")) && currentUid != null) {
            userByKey.put(platform + ":" + openId, currentUid);
        }
        JSONObject user = userFor(platform + ":" + openId, loginType, "weixin".equals(platform) ? "微信用户" : "抖音用户");
        user.put("access_token", "at_" + openId).put("refresh_token", "rt_" + openId);
        return login(user);
    }

    private static Reply passport(String action, Map<String, String> params, Map<String, String> headers)
            throws JSONException {
        switch (action == null ? "" : action) {
            case "authorize":
                return authorize(params.get("platform"), params.get("code"));
            case "login_info": {
                JSONArray list = new JSONArray();
                String phone = userByKey.get("device_mobile:" + params.get("device_id"));
                if (phone != null) {
                    list.put(new JSONObject().put("account_type", 2)
                            .put("masked_mobile", phone.substring(0, 3) + "****" + phone.substring(7)));
                }
                return new Reply(0, "success", new JSONObject().put("login_info", list));
            }
            case "token_beat": {
                String token = headers == null ? null : headers.get(TOKEN_HEADER);
                return token != null && sessions.containsKey(token)
                        ? new Reply(0, "success", new JSONObject().put("uid", sessions.get(token)))
                        : new Reply(1, "session expired", new JSONObject().put("error_name", "session_expired"));
            }
            default:
                return new Reply(404, "not found: " + action, null);
        }
    }

    /** The user known under the key, made on first sight. */
    private static JSONObject userFor(String key, String loginType, String nickPrefix) throws JSONException {
        String uid = userByKey.get(key);
        if (uid == null) {
            uid = String.valueOf(nextUid++);
            users.put(uid, new JSONObject().put("uid", uid)
                    .put("open_id", "lg_" + uid)
                    .put("login_type", loginType)
                    .put("nick_name", nickPrefix + uid)
                    .put("avatar", ""));
            userByKey.put(key, uid);
        }
        return users.get(uid);
    }

    /** Issues a fresh login token for the user; the old one stops working. */
    private static Reply login(JSONObject user) throws JSONException {
        userByKey.remove("token:" + user.optString("token"));
        String token = UUID.randomUUID().toString().replace("-", "");
        user.put("token", token);
        userByKey.put("token:" + token, user.getString("uid"));
        sessions.put(token, user.getString("uid"));
        return reply(user);
    }

    /** Answers with the user and the login token it holds. */
    private static Reply reply(JSONObject user) throws JSONException {
        Reply reply = new Reply(0, "success", new JSONObject(user.toString()));
        reply.headers.put(TOKEN_HEADER, user.getString("token"));
        return reply;
    }

}
