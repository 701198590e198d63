// Stand-in for the reward SDK's entry (the parts the login path uses): events go to the log; it
// keeps the host's account and WeChat token; goReward claims the new-user red packet once per user.
package com.bytedance.pangrowth.reward.api;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.bytedance.pangrowth.reward.PangrowthAccount;
import com.bytedance.ug.sdk.luckycat.api.callback.IGoRewardCallback;
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

public class RewardSDK {
    private static PangrowthAccount account;
    private static String wxAccessToken;
    private static final Set<Long> redPacketClaimed = new HashSet<>();

    public static void onEvent(String event, JSONObject params) {
        Log.i("RewardSDK", event + " " + params);
    }

    public static void updateAccount(PangrowthAccount newAccount) {
        account = newAccount;
    }

    public static void clearWXTokenCache() {
        wxAccessToken = null;
    }

    public static void transmitWxTokenToSDK(String accessToken, String refreshToken, String openId) {
        wxAccessToken = accessToken;
    }

    public static void goReward(Activity activity, SchemaModel schema, IGoRewardCallback callback) {
        if (!"redpacket".equals(Uri.parse(schema.getUrl()).getQueryParameter("task_key"))) {
            callback.onFail(1004, "unknown task");
        } else if (account == null || !account.isLogin()) {
            callback.onFail(1001, "not logged in");
        } else if (!redPacketClaimed.add(account.getUserId())) {
            callback.onFail(1005, "already claimed");
        }
    }
}
