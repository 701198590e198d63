package com.bytedance.sdk.account.platform;

/**
 * Douyin (aweme): the auth code logs in as MobileAuth does, with its mobile-check options.
 */
public class d {
    public static class a_2 extends MobileAuth.Factory {
    }
}
