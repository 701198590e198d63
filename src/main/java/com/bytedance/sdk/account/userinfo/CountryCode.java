/*
 * Mutable holder for a nullable Integer country code; it stays null until set.
 */
package com.bytedance.sdk.account.userinfo;

public class CountryCode {

    private Integer countryCode;

    public Integer getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(Integer countryCode) {
        this.countryCode = countryCode;
    }
}
