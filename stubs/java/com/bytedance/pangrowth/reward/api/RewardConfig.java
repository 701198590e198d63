// Stand-in for the reward SDK's configuration (com.bytedance.pangrowth.reward): holds what the
// app sets.
package com.bytedance.pangrowth.reward.api;

import com.bytedance.ug.sdk.luckycat.api.config.WXAuthConfig;

public class RewardConfig {
    private String siteId;
    private String appId;
    private boolean debug;
    private WXAuthConfig wxAuthConfig;
    private RedConfig redConfig;
    private AdConfig adConfig;

    public String getSiteId() {
        return siteId;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public WXAuthConfig getWxAuthConfig() {
        return wxAuthConfig;
    }

    public RedConfig getRedConfig() {
        return redConfig;
    }

    public void setRedConfig(RedConfig redConfig) {
        this.redConfig = redConfig;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public static class Builder {
        private final RewardConfig config = new RewardConfig();

        public Builder siteId(String siteId) {
            config.siteId = siteId;
            return this;
        }

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder wxAuthConfig(WXAuthConfig wxAuthConfig) {
            config.wxAuthConfig = wxAuthConfig;
            return this;
        }

        public Builder redConfig(RedConfig redConfig) {
            config.redConfig = redConfig;
            return this;
        }

        /**
         * This stub ignores the flag and stores nothing, whereas the reward SDK's builder keeps
         * the value in the config it builds.
         */
        public Builder initDpSDK(boolean initDpSDK) {
            return this;
        }

        public RewardConfig build() {
            return config;
        }
    }
}
