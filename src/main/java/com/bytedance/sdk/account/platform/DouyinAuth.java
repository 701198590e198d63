package com.bytedance.sdk.account.platform;

/**
 * Douyin (aweme): the auth code logs in as MobileAuth does, with its mobile-check options.
 */
public class DouyinAuth {
    public static class DouyinFactory extends MobileAuth.Factory {
    }
}
