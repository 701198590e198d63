// Stand-in for the reward SDK's red packet configuration: holds what the host sets.
package com.bytedance.pangrowth.reward.api;

import com.bytedance.pangrowth.reward.IAppConfig;
import com.bytedance.pangrowth.reward.api.login.IAccountService;
import com.bytedance.ug.sdk.luckycat.api.config.RedPacketConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatADConfig;
import com.bytedance.ug.sdk.luckycat.api.push.AbsPushCallback;

import java.util.Map;

public class RedConfig {
    private RedPacketConfig redPacketConfig;
    private IAppConfig appConfig;
    private Object privacyConfig;
    private Object catFunction;
    private ILuckyCatADConfig luckyCatCommonAdConfig;
    private IAccountService accountService;
    private boolean needPrecreate;
    private Object luckyCatImageLoader;
    private AbsPushCallback pushCallback;
    private Map<String, Object> debugSettings;

    public RedPacketConfig getRedPacketConfig() {
        return redPacketConfig;
    }

    public IAppConfig getAppConfig() {
        return appConfig;
    }

    public Object getPrivacyConfig() {
        return privacyConfig;
    }

    public Object getCatFunction() {
        return catFunction;
    }

    public ILuckyCatADConfig getLuckyCatCommonAdConfig() {
        return luckyCatCommonAdConfig;
    }

    public IAccountService getAccountService() {
        return accountService;
    }

    public boolean isNeedPrecreate() {
        return needPrecreate;
    }

    public Object getLuckyCatImageLoader() {
        return luckyCatImageLoader;
    }

    public AbsPushCallback getPushCallback() {
        return pushCallback;
    }

    public Map<String, Object> getDebugSettings() {
        return debugSettings;
    }

    public void setDebugSettings(Map<String, Object> debugSettings) {
        this.debugSettings = debugSettings;
    }

    public static class Builder {
        private final RedConfig config = new RedConfig();

        public Builder redPacketConfig(RedPacketConfig value) {
            config.redPacketConfig = value;
            return this;
        }

        public Builder appConfig(IAppConfig value) {
            config.appConfig = value;
            return this;
        }

        public Builder privacyConfig(Object value) {
            config.privacyConfig = value;
            return this;
        }

        public Builder redPackageFunction(Object value) {
            config.catFunction = value;
            return this;
        }

        public Builder setLuckyCatCommonAdConfig(ILuckyCatADConfig value) {
            config.luckyCatCommonAdConfig = value;
            return this;
        }

        public Builder accountService(IAccountService value) {
            config.accountService = value;
            return this;
        }

        public Builder isNeedPrecreate(boolean value) {
            config.needPrecreate = value;
            return this;
        }

        public Builder setLuckyCatImageLoader(Object value) {
            config.luckyCatImageLoader = value;
            return this;
        }

        public Builder setPushCallback(AbsPushCallback value) {
            config.pushCallback = value;
            return this;
        }

        public Builder debugSettings(Map<String, Object> value) {
            config.debugSettings = value;
            return this;
        }

        public RedConfig build() {
            return config;
        }
    }
}
