/*
 * Contract for reporting the outcome of a WeChat login to its caller.
 */
package com.ss.union.game.sdk.account.callback;

import com.ss.union.game.sdk.core.base.account.model.User;

public interface IWxLoginCallback {
    void onSuccess(User user);

    void onFail(int code, String errorMsg);
}
