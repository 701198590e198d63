package com.ss.union.game.sdk.account.impl;

import android.content.Context;

/**
 * 默认第三方登录实现
 */
public class DefaultAccountImpl implements com.ss.android.account.b.b_2 {
    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean a(Context context) {
        return true;
    }

    /**
     * Does nothing and never invokes the callback.
     */
    @Override
    public void a(int type, String message, com.ss.android.account.b.b_2.a_2 callback) {
        //不支持
    }
}
