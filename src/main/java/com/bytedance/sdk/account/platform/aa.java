package com.bytedance.sdk.account.platform;

/**
 * Sina Weibo: the access token logs in as WeiboAuth does.
 */
public class aa {
    public static class a_2 extends WeiboAuth.Factory {
    }
}
