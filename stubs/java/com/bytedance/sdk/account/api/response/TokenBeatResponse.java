// Stand-in for the account SDK's token heartbeat response.
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.base.ApiResponse;

public class TokenBeatResponse extends ApiResponse {
    public String errorName;

    public TokenBeatResponse(boolean success, int apiType) {
        super(success, apiType);
    }
}
