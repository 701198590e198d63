/*
 * Creates a platform API instance of type T bound to the given Android context.
 */
package com.bytedance.sdk.account.platform.core;

import android.content.Context;

import com.bytedance.sdk.account.platform.api.PlatformApi;

public interface PlatformFactory<T extends PlatformApi> {
    T create(Context context);
}
