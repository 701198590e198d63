// Stand-in for the LG SDK's user model, read from the account server's user object.
package com.ss.union.game.sdk.core.base.account.model;

import org.json.JSONException;
import org.json.JSONObject;

public class User {
    public String uid;
    public String open_id;
    public String login_type;
    public String token;
    public String nick_name;
    public String avatar;
    public String access_token;
    public String refresh_token;

    /** Absent keys stay null. */
    public static User parseUser(JSONObject json) {
        User user = new User();
        user.uid = opt(json, "uid");
        user.open_id = opt(json, "open_id");
        user.login_type = opt(json, "login_type");
        user.token = opt(json, "token");
        user.nick_name = opt(json, "nick_name");
        user.avatar = opt(json, "avatar");
        user.access_token = opt(json, "access_token");
        user.refresh_token = opt(json, "refresh_token");
        return user;
    }

    private static String opt(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key);
    }

    public JSONObject toJson() {
        try {
            return new JSONObject().putOpt("uid", uid).putOpt("open_id", open_id).putOpt("login_type", login_type)
                    .putOpt("token", token).putOpt("nick_name", nick_name).putOpt("avatar", avatar)
                    .putOpt("access_token", access_token).putOpt("refresh_token", refresh_token);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
