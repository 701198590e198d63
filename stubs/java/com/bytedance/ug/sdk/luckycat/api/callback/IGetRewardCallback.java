// Stand-in for LuckyCat's reward request callback.
package com.bytedance.ug.sdk.luckycat.api.callback;

import org.json.JSONObject;

public interface IGetRewardCallback {
    void onSuccess(JSONObject resp);

    void onFailed(int code, String msg);
}
