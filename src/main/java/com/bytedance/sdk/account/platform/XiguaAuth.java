package com.bytedance.sdk.account.platform;

/**
 * Xigua video: the bare auth code logs in as AuthCodeAuth does.
 */
public class XiguaAuth {
    public static class XiguaFactory extends AuthCodeAuth.Factory {
    }
}
