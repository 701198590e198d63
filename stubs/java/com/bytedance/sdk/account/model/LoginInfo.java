// Stand-in for the account SDK's record of one earlier login on this device.
package com.bytedance.sdk.account.model;

public class LoginInfo {
    private final int accountType;
    private final String maskedMobile;
    private final String lookupKey;
    public String countryCode;
    public String mobile;
    public String displayName;

    public LoginInfo(int accountType, String maskedMobile, String lookupKey) {
        this.accountType = accountType;
        this.maskedMobile = maskedMobile;
        this.lookupKey = lookupKey;
    }

    public int getAccountType() {
        return accountType;
    }

    public String getMaskedMobile() {
        return maskedMobile;
    }

    public String getLookupKey() {
        return lookupKey;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
