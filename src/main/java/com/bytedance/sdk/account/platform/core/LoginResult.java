package com.bytedance.sdk.account.platform.core;

/**
 * The value a platform login hands back to its caller.
 */
public interface LoginResult {
}
