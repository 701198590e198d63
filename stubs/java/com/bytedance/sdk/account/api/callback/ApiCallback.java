// Stand-in for the account SDK's callback of a plain API request.
package com.bytedance.sdk.account.api.callback;

import com.bytedance.sdk.account.api.call.OAuthCallback;

public interface ApiCallback<T> extends OAuthCallback<T> {
}
