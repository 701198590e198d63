// Stand-in for the account SDK's callback of a code authorization.
package com.bytedance.sdk.account;

import com.bytedance.sdk.account.api.call.OAuthCallback;

public interface AuthorizeCallback<T> extends OAuthCallback<T> {
}
