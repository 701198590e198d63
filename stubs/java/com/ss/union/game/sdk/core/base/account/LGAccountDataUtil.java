// Stand-in for the LG SDK's account store: the current user, and the auto-login record, both kept
// in the app's storage. Saving a user also records its token as valid for the next auto login.
package com.ss.union.game.sdk.core.base.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.union.game.sdk.common.util.GlobalApplicationUtils;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.core.base.account.model.VisitorUser;

import org.json.JSONException;
import org.json.JSONObject;

public class LGAccountDataUtil {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("lg_account", Context.MODE_PRIVATE);
    }

    public static void saveUserData(User user) {
        Context context = GlobalApplicationUtils.getContext();
        sp(context).edit().putString("user", user.toJson().toString()).apply();
        VisitorUser record = new VisitorUser();
        record.user = user;
        record.tokenValid = true;
        saveUserData2SD(context, record);
    }

    public static User getCurrentUserLocal() {
        String json = sp(GlobalApplicationUtils.getContext()).getString("user", null);
        try {
            return json == null ? null : User.parseUser(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    public static boolean isLogined() {
        return getCurrentUserLocal() != null;
    }

    public static String getLoginType() {
        User user = getCurrentUserLocal();
        return user == null ? "" : user.login_type;
    }

    public static VisitorUser readUserDataFromSD(Context context) {
        String json = sp(context).getString("visitor", null);
        if (json == null) {
            return null;
        }
        try {
            JSONObject record = new JSONObject(json);
            VisitorUser visitor = new VisitorUser();
            visitor.tokenValid = record.optBoolean("token_valid");
            visitor.user = User.parseUser(record.getJSONObject("user"));
            return visitor;
        } catch (JSONException e) {
            return null;
        }
    }

    public static void saveUserData2SD(Context context, VisitorUser visitor) {
        try {
            sp(context).edit().putString("visitor", new JSONObject().put("token_valid", visitor.tokenValid)
                    .put("user", visitor.user.toJson()).toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
