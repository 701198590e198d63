/*
 * Contract for a third-party authorization handler: two capability checks plus an authorize call
 * that reports back through AuthCallback's success or failure method.
 */
package com.ss.android.account.b;

import android.content.Context;

/**
 * 第三方认证
 */
public interface AuthHandler {

    boolean isSupported();

    boolean isAvailable(Context context);

    void authorize(int platformId, String handlerKey, AuthCallback callback);

    interface AuthCallback {
        void onSuccess();

        void onFailure();
    }
}
