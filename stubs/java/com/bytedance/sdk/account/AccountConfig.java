// Stand-in for the account SDK's passport address used for code authorization.
package com.bytedance.sdk.account;

public class AccountConfig {
    public static String getBaseUrl() {
        return "https://passport.lg.example/passport/auth/authorize/";
    }
}
