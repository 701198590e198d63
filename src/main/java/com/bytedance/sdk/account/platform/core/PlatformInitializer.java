/*
 * Runs setup for one platform with a context; WxPlatformFactory uses it to register its platform
 * with PlatformRegistry.
 */
package com.bytedance.sdk.account.platform.core;

import android.content.Context;

import com.bytedance.sdk.account.platform.api.PlatformApi;

/**
 * platform init
 */
public interface PlatformInitializer<T extends PlatformApi> {
    void initialize(Context context);
}
