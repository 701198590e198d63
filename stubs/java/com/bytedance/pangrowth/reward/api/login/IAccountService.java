// Stand-in for the reward SDK's host account service.
package com.bytedance.pangrowth.reward.api.login;

import android.content.Context;

import java.util.Map;

public interface IAccountService {
    void login(Context context, Map<String, String> params, IRedLoginCallback callback);
}
