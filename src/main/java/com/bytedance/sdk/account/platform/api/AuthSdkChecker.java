package com.bytedance.sdk.account.platform.api;

/**
 * Tells whether the platform's own sign-in SDK is in use.
 */
public interface AuthSdkChecker extends PlatformApi {
    boolean isSignInEnabled();
}
