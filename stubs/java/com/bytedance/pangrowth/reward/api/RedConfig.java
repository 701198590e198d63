// Stand-in for the reward SDK's red packet configuration.
package com.bytedance.pangrowth.reward.api;

import com.bytedance.pangrowth.reward.api.login.IAccountService;
import com.bytedance.ug.sdk.luckycat.api.config.RedPacketConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatADConfig;
import com.bytedance.ug.sdk.luckycat.api.push.AbsPushCallback;

public class RedConfig {
    private RedPacketConfig redPacketConfig;
    private AbsPushCallback pushCallback;
    private ILuckyCatADConfig luckyCatCommonAdConfig;
    private IAccountService accountService;

    public RedPacketConfig getRedPacketConfig() {
        return redPacketConfig;
    }

    public AbsPushCallback getPushCallback() {
        return pushCallback;
    }

    public ILuckyCatADConfig getLuckyCatCommonAdConfig() {
        return luckyCatCommonAdConfig;
    }

    public IAccountService getAccountService() {
        return accountService;
    }

    public static class Builder {
        private final RedConfig config = new RedConfig();

        public Builder redPacketConfig(RedPacketConfig redPacketConfig) {
            config.redPacketConfig = redPacketConfig;
            return this;
        }

        public Builder setPushCallback(AbsPushCallback pushCallback) {
            config.pushCallback = pushCallback;
            return this;
        }

        public Builder setLuckyCatCommonAdConfig(ILuckyCatADConfig adConfig) {
            config.luckyCatCommonAdConfig = adConfig;
            return this;
        }

        public Builder accountService(IAccountService accountService) {
            config.accountService = accountService;
            return this;
        }

        public RedConfig build() {
            return config;
        }
    }
}
