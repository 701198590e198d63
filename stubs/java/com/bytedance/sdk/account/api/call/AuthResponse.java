// Stand-in for the account SDK's login/authorization response.
package com.bytedance.sdk.account.api.call;

import com.bytedance.sdk.account.api.base.ApiResponse;

public class AuthResponse extends ApiResponse {
    public int detailErrorCode;

    public AuthResponse(boolean success, int apiType) {
        super(success, apiType);
    }
}
