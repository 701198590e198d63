/*
 * Receives the outcome of one authorization: a result Bundle on success, or an AuthError on
 * failure or cancellation.
 */
package com.bytedance.sdk.account.platform.core;

import android.os.Bundle;

public interface AuthCallback {
    void onSuccess(Bundle data);
    void onError(AuthError error);
}
