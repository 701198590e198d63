package com.bytedance.sdk.account.platform;

/**
 * TapTap: the auth code logs in, or is exchanged, as AuthCodeHandler does.
 */
public class v {
    public static class a_2 extends AuthCodeHandler.Factory {
    }
}
