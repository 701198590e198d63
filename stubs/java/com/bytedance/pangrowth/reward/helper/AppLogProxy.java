// Stand-in for the reward SDK's AppLog proxy: a device id made once per process.
package com.bytedance.pangrowth.reward.helper;

import java.util.UUID;

public class AppLogProxy {
    private static final String DID = UUID.randomUUID().toString();

    public static String getDid() {
        return DID;
    }
}
