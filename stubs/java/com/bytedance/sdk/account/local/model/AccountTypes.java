// Stand-in for the account SDK's local account types: 1 to 4 are kept on the device.
package com.bytedance.sdk.account.local.model;

public class AccountTypes {
    public static boolean isSupported(int type) {
        return type >= 1 && type <= 4;
    }
}
