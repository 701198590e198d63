package com.bytedance.sdk.account.platform;

/**
 * TapTap: the auth code logs in, or is exchanged, as AuthCodeHandler does.
 */
public class TapTapAuth {
    public static class TapTapFactory extends AuthCodeHandler.Factory {
    }
}
