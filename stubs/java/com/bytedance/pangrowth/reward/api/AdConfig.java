// Stand-in for the reward SDK's ad settings.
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

        public Builder isMediationSdk(boolean mediation) {
            config.mediationSdk = mediation;
            return this;
        }

        public Builder useMediation(boolean use) {
            config.useMediation = use;
            return this;
        }

        public AdConfig build() {
            return config;
        }
    }
}
