// Stand-in for the LG SDK's remote switches: every account feature is on.
package com.ss.union.game.sdk.common.service_config;

public class SdkServiceConfig {
    private static final SdkServiceConfig DEFAULT = new SdkServiceConfig();

    public final AccountComponentConfig accountComponentConfig = new AccountComponentConfig();

    public static SdkServiceConfig getDefault() {
        return DEFAULT;
    }

    public static class AccountComponentConfig {
        public boolean accountDisabled;
        public boolean douYinLoginDisabled;
        public boolean mobileLoginDisabled;
    }
}
