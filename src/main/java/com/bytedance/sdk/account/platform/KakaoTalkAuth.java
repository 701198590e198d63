package com.bytedance.sdk.account.platform;

/**
 * KakaoTalk gives an access token and its expiry, so it logs in as TokenUserAuth does.
 */
class KakaoTalkAuth {
    static class KakaoTalkFactory extends TokenUserAuth.Factory {
    }
}
