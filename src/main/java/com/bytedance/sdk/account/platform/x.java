package com.bytedance.sdk.account.platform;

/**
 * Toutiao: the bare auth code logs in as AuthCodeAuth does.
 */
public class x {
    public static class a_2 extends AuthCodeAuth.Factory {
    }
}
