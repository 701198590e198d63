package com.bytedance.sdk.account.platform;

/**
 * Huoshan live stream: the bare auth code logs in as AuthCodeOnlyAuth does.
 */
public class HuoshanAuth {
    public static class HuoshanFactory extends AuthCodeOnlyAuth.Factory {
    }
}
