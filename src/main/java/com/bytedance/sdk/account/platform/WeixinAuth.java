package com.bytedance.sdk.account.platform;

/**
 * WeChat (weixin): the auth code logs in as WeChatAuth does.
 */
public class WeixinAuth {
    public static class WeixinFactory extends WeChatAuth.Factory {
    }
}
