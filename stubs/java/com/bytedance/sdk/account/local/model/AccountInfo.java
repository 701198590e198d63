// Stand-in for the account SDK's locally stored account: its type, the key it is found by and its
// full value (a full mobile number, or a display name).
package com.bytedance.sdk.account.local.model;

public class AccountInfo {
    public final int type;
    public final String key;
    private final String value;

    public AccountInfo(int type, String key, String value) {
        this.type = type;
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
