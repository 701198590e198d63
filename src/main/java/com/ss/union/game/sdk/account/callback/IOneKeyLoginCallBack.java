package com.ss.union.game.sdk.account.callback;

import com.bytedance.sdk.account.a.d.h;

/**
 * 一键登录回调
 */
public interface IOneKeyLoginCallBack {
    /**
     * 登录成功
     */
    void onSuccess(h aphoneInfo);

    /**
     * 登录失败
     *
     * @param errorCode 错误码
     * @param msg       错误信息
     */
    void onFail(String errorCode, String msg);
}
