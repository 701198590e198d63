package com.bytedance.sdk.account.platform.api;

/**
 * Marks a platform API, the key a platform is registered and looked up under in PlatformRegistry.
 */
public interface PlatformApi {
}
