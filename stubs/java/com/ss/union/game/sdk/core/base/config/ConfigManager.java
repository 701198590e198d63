// Stand-in for the LG SDK's app config from its server: the WeChat app id and its platform id.
package com.ss.union.game.sdk.core.base.config;

public class ConfigManager {
    public static class AppConfig {
        public static String wxAppId() {
            return "wx5a1d0c0ffee0001";
        }

        public static String wxPlatformId() {
            return "1103";
        }
    }
}
