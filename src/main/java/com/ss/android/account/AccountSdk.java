package com.ss.android.account;

import com.ss.android.SessionInfo;

import java.util.HashMap;

/**
 * The started account SDK; null before f.a has run.
 */
public class AccountSdk {
    private static final AccountSdk INSTANCE = new AccountSdk();

    public static AccountSdk getInstance() {
        return f.config == null ? null : INSTANCE;
    }

    /**
     * The session the token SDK holds for the host's account domain; without the token when
     * withToken is false.
     */
    public SessionInfo getSessionInfo(boolean withToken) {
        return new SessionInfo(withToken ? com.ss.android.token.f.a(f.config.d()) : new HashMap<String, String>());
    }
}
