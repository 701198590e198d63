// Stand-in for LuckyCat's start configuration: what the host (the reward SDK) hands to the core.
package com.bytedance.ug.sdk.luckycat.api.config;

import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatADConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatAccountConfig;
import com.bytedance.ug.sdk.luckycat.api.push.AbsPushCallback;

public class LuckyCatConfig {
    private String appId;
    private String deviceId;
    private String schemaHost = "luckycat";
    private boolean debug;
    private WXAuthConfig wxAuthConfig;
    private RedPacketConfig redPacketConfig;
    private AbsPushCallback pushCallback;
    private ILuckyCatADConfig adConfig;
    private ILuckyCatAccountConfig accountConfig;
    private PageConfig pageConfig;

    public String getAppId() {
        return appId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSchemaHost() {
        return schemaHost;
    }

    public boolean isDebug() {
        return debug;
    }

    public WXAuthConfig getWXAuthConfig() {
        return wxAuthConfig;
    }

    public RedPacketConfig getRedPacketConfig() {
        return redPacketConfig;
    }

    public AbsPushCallback getPushCallback() {
        return pushCallback;
    }

    public ILuckyCatADConfig getAdConfig() {
        return adConfig;
    }

    public ILuckyCatAccountConfig getAccountConfig() {
        return accountConfig;
    }

    public PageConfig getPageConfig() {
        return pageConfig;
    }

    public static class Builder {
        private final LuckyCatConfig config = new LuckyCatConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            config.deviceId = deviceId;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setWXAuthConfig(WXAuthConfig wxAuthConfig) {
            config.wxAuthConfig = wxAuthConfig;
            return this;
        }

        public Builder setRedPacketConfig(RedPacketConfig redPacketConfig) {
            config.redPacketConfig = redPacketConfig;
            return this;
        }

        public Builder setPushCallback(AbsPushCallback pushCallback) {
            config.pushCallback = pushCallback;
            return this;
        }

        public Builder setAdConfig(ILuckyCatADConfig adConfig) {
            config.adConfig = adConfig;
            return this;
        }

        public Builder setAccountConfig(ILuckyCatAccountConfig accountConfig) {
            config.accountConfig = accountConfig;
            return this;
        }

        public LuckyCatConfig build() {
            return config;
        }
    }
}
