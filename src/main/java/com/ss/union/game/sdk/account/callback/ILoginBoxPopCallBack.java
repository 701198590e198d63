package com.ss.union.game.sdk.account.callback;

/**
 * 登录弹框弹出回调
 */
public interface ILoginBoxPopCallBack {
}
