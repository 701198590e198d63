// Stand-in for the account SDK's device login info response.
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.base.ApiResponse;
import com.bytedance.sdk.account.model.LoginInfo;

import java.util.Map;

public class DeviceLoginResponse extends ApiResponse {
    public Map<Integer, LoginInfo> loginInfoMap;

    public DeviceLoginResponse(boolean success, int apiType) {
        super(success, apiType);
    }
}
