package com.bytedance.sdk.account.platform;

/**
 * Xigua video: the bare auth code logs in as AuthCodeAuth does.
 */
public class ac {
    public static class a_2 extends AuthCodeAuth.Factory {
    }
}
