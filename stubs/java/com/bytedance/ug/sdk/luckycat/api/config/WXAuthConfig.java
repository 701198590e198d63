// Stand-in for LuckyCat's WeChat auth settings.
package com.bytedance.ug.sdk.luckycat.api.config;

public class WXAuthConfig {
    private String appId;
    private boolean useSdkAuthAbility;
    private ITokenProvider developerTokenProvider;
    private ITokenListener developerTokenListener;

    public static WXAuthConfig get() {
        return new WXAuthConfig();
    }

    public WXAuthConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public WXAuthConfig setIsUseSdkAuthAbility(boolean useSdkAuthAbility) {
        this.useSdkAuthAbility = useSdkAuthAbility;
        return this;
    }

    public ITokenProvider getDeveloperTokenProvider() {
        return developerTokenProvider;
    }

    public ITokenListener getDeveloperTokenListener() {
        return developerTokenListener;
    }

    public interface ITokenProvider {
        TokenInfo getToken();
    }

    public interface ITokenListener {
        void onTokenUpdate(String openId, String accessToken, String refreshToken);
    }

    public static class TokenInfo {
        public final String openId;
        public final String accessToken;
        public final String refreshToken;

        public TokenInfo(String openId, String accessToken, String refreshToken) {
            this.openId = openId;
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
        }

        public boolean isValid() {
            return openId != null && !openId.isEmpty() && accessToken != null && !accessToken.isEmpty();
        }
    }
}
