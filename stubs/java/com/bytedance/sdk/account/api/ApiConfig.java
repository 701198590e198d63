// Stand-in for the account SDK's passport address of the device login info.
package com.bytedance.sdk.account.api;

public class ApiConfig {
    public static String getHost() {
        return "https://passport.lg.example/passport/device/login_info/";
    }
}
