// Stand-in for the account SDK's result callback.
package com.bytedance.sdk.account.api.call;

public interface OAuthCallback<T> {
    void onResult(T response);
}
