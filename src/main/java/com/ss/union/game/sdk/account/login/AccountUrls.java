/*
 * Builds the account endpoint URLs by appending fixed paths to the domain
 * LGUris.getCurrentDomain() returns when this class is initialized; the constants are final, so
 * they keep that domain afterwards.
 */
package com.ss.union.game.sdk.account.login;

import com.ss.union.game.sdk.core.base.constant.LGUris;

/**
 * 账号接口地址
 */
public class AccountUrls {
    public static final String URL_QUICK_LOGIN = LGUris.getCurrentDomain() + "/game_sdk/account/quick_login";
    public static final String URL_LOGIN_BY_TOKEN = LGUris.getCurrentDomain() + "/game_sdk/account/login_by_token";
    public static final String URL_BIND_LOGIN_TYPE = LGUris.getCurrentDomain() + "/game_sdk/account/bind_login_type";
    public static final String URL_VERIFY_AUTH_CODE = LGUris.getCurrentDomain() + "/game_sdk/account/verify_auth_code";
}
