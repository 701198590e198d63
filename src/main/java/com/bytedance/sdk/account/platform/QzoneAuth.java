package com.bytedance.sdk.account.platform;

/**
 * QQ zone: the access token and its expiry log in as TokenUserAuth does.
 */
public class QzoneAuth {
    public static class QzoneFactory extends TokenUserAuth.Factory {
    }
}
