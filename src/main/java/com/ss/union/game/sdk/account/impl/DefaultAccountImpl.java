/*
 * Third-party auth handler given out by AccountConfigImpl.h(). It reports itself unsupported but
 * available, and its authorize never calls the callback it is given.
 */
package com.ss.union.game.sdk.account.impl;

import android.content.Context;

/**
 * 默认第三方登录实现
 */
public class DefaultAccountImpl implements com.ss.android.account.b.AuthHandler {
    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public boolean isAvailable(Context context) {
        return true;
    }

    @Override
    public void authorize(int type, String message, com.ss.android.account.b.AuthHandler.AuthCallback callback) {
        //不支持
    }
}
