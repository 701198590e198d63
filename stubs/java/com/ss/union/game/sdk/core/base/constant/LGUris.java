// Stand-in for the LG SDK's server domain.
package com.ss.union.game.sdk.core.base.constant;

public class LGUris {
    public static String getCurrentDomain() {
        return "https://gsdk.lg.example";
    }
}
