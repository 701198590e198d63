// Stand-in for the reward SDK's ad configuration.
package com.bytedance.pangrowth.reward.api;

public class AdConfig {
    private boolean mediationSdk;
    private boolean useMediation;

    public boolean isMediationSdk() {
        return mediationSdk;
    }

    public boolean isUseMediation() {
        return useMediation;
    }

    public static class Builder {
        private final AdConfig config = new AdConfig();

        public Builder isMediationSdk(boolean mediationSdk) {
            config.mediationSdk = mediationSdk;
            return this;
        }

        public Builder useMediation(boolean useMediation) {
            config.useMediation = useMediation;
            return this;
        }

        public AdConfig build() {
            return config;
        }
    }
}
