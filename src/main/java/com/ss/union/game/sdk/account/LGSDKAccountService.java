/*
 * Account service contract with a single WeChat login call that reports its result through a
 * callback.
 */
package com.ss.union.game.sdk.account;

import com.ss.union.game.sdk.account.callback.IWxLoginCallback;

public interface LGSDKAccountService {

    /**
     * 微信登录
     */
    void wxLogin(IWxLoginCallback accountCallback);
}
