package com.bytedance.sdk.account.platform;

/**
 * Sina Weibo: the access token logs in as WeiboAuth does.
 */
public class SinaWeiboAuth {
    public static class SinaWeiboFactory extends WeiboAuth.Factory {
    }
}
