// Stand-in for the account SDK's event sink contract, which the host implements.
package com.bytedance.sdk.account.t;

import org.json.JSONObject;

public interface f {
    void a(String event, JSONObject params);

    void a(long userId, String newUserId);
}
