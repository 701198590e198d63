/*
 * Holder for a platform login's platform key, screen name and profile image URL, all set by the
 * constructor; only platform can be changed afterwards, and toString renders all three.
 */
package com.ss.android.account.d;

public class LoginInfoEntity {

    private String platform;
    private String platformScreenName;
    private String profileImageUrl;

    public LoginInfoEntity(String platform,
                           String screenName,
                           String profileImageUrl) {
        this.platform = platform;
        this.platformScreenName = screenName;
        this.profileImageUrl = profileImageUrl;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatformScreenName() {
        return platformScreenName;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    @Override
    public String toString() {
        // The label reads LoginInfoPlatformEntity rather than the class name, and a null field
        // prints as the text null.
        return "LoginInfoPlatformEntity{" +
                "platform='" + platform + '\'' +
                ", platformScreenName='" + platformScreenName + '\'' +
                ", profileImageUrl='" + profileImageUrl + '\'' +
                '}';
    }
}
