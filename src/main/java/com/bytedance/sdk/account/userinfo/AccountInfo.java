/*
 * Mutable holder for a logged-in account's id, login type, token, expiry, avatar, nickname, email,
 * mobile, open id and a CountryCode. It is built either through the all-argument constructor or
 * through Builder, whose setters return the builder for chaining and whose build passes every
 * field to that constructor. The country code lives inside a CountryCode object: getCountryCode
 * reads through it, and setCountryCode creates it on demand.
 */
package com.bytedance.sdk.account.userinfo;

public class AccountInfo {

    private long userId;// 账号id
    private int loginType;// 登录类型
    private String accessToken;// access_token
    private long expiresAt;// 过期时间
    private String avatarUrl;//头像url
    private String nickname;//昵称
    private String email;//邮箱
    private String mobile;//手机号
    private String openId;
    /**
     * May be null, in which case getCountryCode returns null.
     */
    private CountryCode countryCodeInfo;// 电话区号

    /**
     * Every argument is stored as given. The CountryCode reference is not copied, so the caller
     * and this object share it.
     */
    public AccountInfo(long userId, int loginType, String accessToken, long expiresAt, String avatarUrl, String nickname, String email, String mobile, String openId, CountryCode countryCodeInfo) {
        this.userId = userId;
        this.loginType = loginType;
        this.accessToken = accessToken;
        this.expiresAt = expiresAt;
        this.avatarUrl = avatarUrl;
        this.nickname = nickname;
        this.email = email;
        this.mobile = mobile;
        this.openId = openId;
        this.countryCodeInfo = countryCodeInfo;
    }

    public long getUserId() {
        return this.userId;
    }

    public int getLoginType() {
        return this.loginType;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public long getExpiresAt() {
        return this.expiresAt;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }


    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public CountryCode getCountryCodeInfo() {
        return countryCodeInfo;
    }

    public void setCountryCodeInfo(CountryCode countryCodeInfo) {
        this.countryCodeInfo = countryCodeInfo;
    }

    /**
     * Returns null both when there is no CountryCode object and when that object holds no code.
     */
    public Integer getCountryCode() {
        if (countryCodeInfo != null) {
            return countryCodeInfo.getCountryCode();
        }
        return null;
    }

    /**
     * Creates the CountryCode object lazily. If an existing object came in through the constructor
     * or Builder, it is updated in place, so every other holder of that object sees the new code
     * too. For example, after Builder.setCountryCodeInfo(c) and build, calling setCountryCode(1)
     * also sets c's code to 1.
     */
    public void setCountryCode(Integer countryCode) {
        if (this.countryCodeInfo == null) {
            this.countryCodeInfo = new CountryCode();
        }
        this.countryCodeInfo.setCountryCode(countryCode);
    }


    /**
     * Fields that are never set default to 0 for userId, loginType and expiresAt and to null for
     * the rest.
     */
    public static class Builder {
        private long userId;
        private int loginType;
        private String accessToken;
        private long expiresAt;
        private String avatarUrl;//头像url
        private String nickname;//昵称
        private String email;//邮箱
        private String mobile;//手机号
        private String openId;
        private CountryCode countryCodeInfo;// 账户的区号

        public AccountInfo.Builder setUserId(long userId) {
            this.userId = userId;
            return this;
        }

        public AccountInfo.Builder setLoginType(int loginType) {
            this.loginType = loginType;
            return this;
        }

        public AccountInfo.Builder setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public AccountInfo.Builder setExpiresAt(long expiresAt) {
            this.expiresAt = expiresAt;
            return this;
        }

        public AccountInfo.Builder setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public AccountInfo.Builder setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
            return this;
        }

        public AccountInfo.Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public AccountInfo.Builder setMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public AccountInfo.Builder setOpenId(String openId) {
            this.openId = openId;
            return this;
        }

        public AccountInfo.Builder setCountryCodeInfo(CountryCode countryCodeInfo) {
            this.countryCodeInfo = countryCodeInfo;
            return this;
        }

        /**
         * Order matters. After setCountryCodeInfo(c), this writes into the caller's object c. A
         * later setCountryCodeInfo call replaces the object and drops the code set here.
         */
        public AccountInfo.Builder setCountryCode(Integer countryCode) {
            if (this.countryCodeInfo == null) {
                this.countryCodeInfo = new CountryCode();
            }

            this.countryCodeInfo.setCountryCode(countryCode);
            return this;
        }

        /**
         * The builder's CountryCode is passed on without copying, so calling build twice yields
         * two AccountInfo objects that share one CountryCode.
         */
        public AccountInfo build() {
            return new AccountInfo(this.userId, this.loginType, this.accessToken, this.expiresAt, this.avatarUrl, this.nickname, this.email, this.mobile, this.openId, this.countryCodeInfo);
        }

    }
}
