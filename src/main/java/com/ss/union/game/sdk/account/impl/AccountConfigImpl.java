/*
 * Supplies fixed settings and helpers to the account library, and is installed by
 * AccountServiceImpl.initAccountNetwork. d() returns the current domain from LGUris and e()
 * returns the global application context. The boolean methods return constants, and a(), b(), h()
 * and i() each build a new NetRequestImpl, AppLogTracker, DefaultAccountImpl or AccountCheckImpl
 * on every call.
 */
package com.ss.union.game.sdk.account.impl;

import android.content.Context;

import com.bytedance.sdk.account.h_2;
import com.ss.union.game.sdk.common.util.GlobalApplicationUtils;
import com.ss.union.game.sdk.core.base.constant.LGUris;

public class AccountConfigImpl implements com.ss.android.d {

    @Override
    public String d() {
        // The domain is read again on each call, not cached here.
        return LGUris.getCurrentDomain();
    }

    @Override
    public boolean c() {
        return true;
    }

    @Override
    public Context e() {
        return GlobalApplicationUtils.getContext();
    }

    @Override
    public boolean f() {
        return false;
    }

    @Override
    public boolean g() {
        return true;
    }

    @Override
    public h_2 a() {
        return new NetRequestImpl();
    }

    @Override
    public com.bytedance.sdk.account.t.f b() {
        return new AppLogTracker();
    }

    @Override
    public com.ss.android.account.b.AuthHandler h() {
        return new DefaultAccountImpl();
    }

    @Override
    public com.ss.android.account.e.a_2 i() {
        return new AccountCheckImpl();
    }

    @Override
    public boolean j() {
        return false;
    }


}
