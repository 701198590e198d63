// Stand-in for the account SDK's API response: success, error and the raw JSON.
package com.bytedance.sdk.account.api.base;

import org.json.JSONObject;

public class ApiResponse {
    public boolean success;
    public final int apiType;
    public int errorCode;
    public String errorMsg;
    public JSONObject jsonResult;

    public ApiResponse(boolean success, int apiType) {
        this.success = success;
        this.apiType = apiType;
    }
}
