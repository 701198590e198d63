/*
 * Receives the outcome of a login, with success giving the user and failure an LGSDKResult, each
 * alongside the login type as an int.
 */
package com.ss.union.game.sdk.account.callback;

import com.ss.union.game.sdk.common.result.LGSDKResult;
import com.ss.union.game.sdk.core.base.account.model.User;

/**
 * 全局登录结果回调
 */
public interface LGGlobalLoginCallback {
    void onSuccess(User user, int loginType);

    void onFail(LGSDKResult result, int loginType);
}
