// Stand-in for the account SDK's callback of a token heartbeat.
package com.bytedance.sdk.account.api.callback;

import com.bytedance.sdk.account.api.call.OAuthCallback;
import com.bytedance.sdk.account.api.response.TokenBeatResponse;

public interface TokenBeatCallback extends OAuthCallback<TokenBeatResponse> {
}
