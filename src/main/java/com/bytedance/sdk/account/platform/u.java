package com.bytedance.sdk.account.platform;

/**
 * QQ zone: the access token and its expiry log in as TokenUserAuth does.
 */
public class u {
    public static class a_2 extends TokenUserAuth.Factory {
    }
}
