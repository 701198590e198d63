package com.bytedance.sdk.account.platform;

/**
 * Toutiao: the bare auth code logs in as AuthCodeAuth does.
 */
public class ToutiaoAuth {
    public static class ToutiaoFactory extends AuthCodeAuth.Factory {
    }
}
