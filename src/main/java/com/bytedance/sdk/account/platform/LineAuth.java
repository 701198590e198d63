package com.bytedance.sdk.account.platform;

/**
 * LINE gives an access token and its expiry, so it logs in as TokenUserAuth does.
 */
class LineAuth {
    static class LineFactory extends TokenUserAuth.Factory {
    }
}
