/*
 * Receives the outcome of an account request: a code and message on failure, or the user.
 */
package com.ss.union.game.sdk.account.login;

import com.ss.union.game.sdk.core.base.account.model.User;

/**
 * 账号请求回调
 */
public interface AccountNetCallback {
    void onFail(int code, String msg);

    void onSuccess(User user);
}
