// Stand-in for the account SDK's code authorization response.
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.base.ApiResponse;

public class AuthorizeResponse extends ApiResponse {
    public final String authType;
    public final int appId;
    public String captcha;
    public String descUrl;
    public String accessToken;
    public long expiresIn;
    public String openId;
    public String refreshToken;
    public long refreshExpiresIn;
    public String scopes;

    public AuthorizeResponse(boolean success, String authType, int appId) {
        super(success, 10047);
        this.authType = authType;
        this.appId = appId;
    }
}
