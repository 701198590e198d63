package com.bytedance.sdk.account.platform;

/**
 * WeChat (weixin): the auth code logs in as WeChatAuth does.
 */
public class ab {
    public static class a_2 extends WeChatAuth.Factory {
    }
}
