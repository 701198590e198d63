package com.bytedance.sdk.account.platform;

/**
 * Huoshan live stream: the bare auth code logs in as AuthCodeOnlyAuth does.
 */
public class g {
    public static class a_2 extends AuthCodeOnlyAuth.Factory {
    }
}
