// Stand-in for LuckyCat's WeChat auth settings.
package com.bytedance.ug.sdk.luckycat.api.config;

public class WXAuthConfig {
    private String appId;
    private boolean useSdkAuthAbility;

    public static WXAuthConfig get() {
        return new WXAuthConfig();
    }

    public WXAuthConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public WXAuthConfig setIsUseSdkAuthAbility(boolean useSdkAuthAbility) {
        this.useSdkAuthAbility = useSdkAuthAbility;
        return this;
    }
}
