// Stand-in for the LG SDK's ids of this app: the app's own LG config names no WeChat or Douyin id.
package com.ss.union.game.sdk.core.base.config;

public class AppIdManager {
    public static String lgAppID() {
        return "500001";
    }

    public static String wxAppId() {
        return "";
    }

    public static String dyPlatformAppId() {
        return "";
    }
}
