// Stand-in for LuckyCat's public entry: its version and that of the loaded plug-in (the same here,
// where no plug-in is loaded apart from the SDK).
package com.bytedance.ug.sdk.luckycat.api;

public class LuckyCatSDK {
    public static final int VERSION_CODE = 1172;
    public static final String VERSION_NAME = "1.1.7.2";

    public static int getPluginVersionCode() {
        return VERSION_CODE;
    }

    public static String getPluginVersionName() {
        return VERSION_NAME;
    }
}
