/*
 * Produces WxPlatform instances for one fixed app id, either on demand through create or as the
 * registered WeChatWebPlatform during PlatformRegistry.init. initialize calls AuthReporter.init
 * before registering. The registered instance is separate from any instance returned by create.
 */
package com.bytedance.sdk.account.platform.weixin;

import android.content.Context;

import com.bytedance.sdk.account.platform.api.PlatformApi;
import com.bytedance.sdk.account.platform.api.WeChatWebPlatform;
import com.bytedance.sdk.account.platform.core.AuthReporter;
import com.bytedance.sdk.account.platform.core.PlatformFactory;
import com.bytedance.sdk.account.platform.core.PlatformInitializer;
import com.bytedance.sdk.account.platform.core.PlatformRegistry;

public class WxPlatformFactory implements PlatformFactory, PlatformInitializer<WeChatWebPlatform> {
    private String appId;

    @Override
    public PlatformApi create(Context context) {
        // The factory implements the raw PlatformFactory, so create returns PlatformApi; callers
        // that want the typed result use createPlatform.
        return createPlatform(context);
    }

    public WxPlatformFactory(String appId) {
        this.appId = appId;
    }


    public WeChatWebPlatform createPlatform(Context context) {
        return new WxPlatform(context, appId);
    }


    @Override
    public void initialize(Context context) {
        AuthReporter.init();
        // Registration is what lets BaseWxEntryActivity find the app id; without it that activity
        // finishes immediately.
        PlatformRegistry.register(WeChatWebPlatform.class,
                new WxPlatform(context, appId));
    }
}
