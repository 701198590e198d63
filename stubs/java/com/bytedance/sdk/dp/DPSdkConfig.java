// Stand-in for the drama SDK's configuration (com.bytedance.sdk.dp): holds what the app sets.
package com.bytedance.sdk.dp;

import android.app.Application;

import java.util.Map;

public class DPSdkConfig {
    private boolean debug;
    private LuckConfig luckConfig;
    private Map<String, Object> internalSettings;

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public LuckConfig getLuckConfig() {
        return luckConfig;
    }

    public Map<String, Object> getInternalSettings() {
        return internalSettings;
    }

    public void setInternalSettings(Map<String, Object> internalSettings) {
        this.internalSettings = internalSettings;
    }

    public static class Builder {
        private final DPSdkConfig config = new DPSdkConfig();

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder luckConfig(LuckConfig luckConfig) {
            config.luckConfig = luckConfig;
            return this;
        }

        public DPSdkConfig build() {
            return config;
        }
    }

    public static class LuckConfig {
        private Application application;
        private boolean enableLuck;

        public LuckConfig application(Application application) {
            this.application = application;
            return this;
        }

        public LuckConfig enableLuck(boolean enableLuck) {
            this.enableLuck = enableLuck;
            return this;
        }
    }

    public enum ArticleDetailListTextStyle {
        FONT_NORMAL, FONT_XL
    }
}
