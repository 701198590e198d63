// Stand-in for the reward SDK's host account service, which it asks to log the user in.
package com.bytedance.pangrowth.reward.api.login;

import android.content.Context;
import android.content.Intent;

import com.bytedance.pangrowth.reward.PangrowthLoginType;

import java.util.HashMap;
import java.util.Map;

public interface IAccountService {
    void login(Context activity, Map<String, String> extraParams, IRedLoginCallback callback);

    boolean login(Context activity, PangrowthLoginType loginType, HashMap<String, Object> params);

    boolean handleMicroGameActivityLoginResult(int requestCode, int resultCode, Intent data);
}
