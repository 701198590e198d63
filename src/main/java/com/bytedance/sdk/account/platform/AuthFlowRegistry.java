package com.bytedance.sdk.account.platform;

import java.util.Map;

/**
 * The handler registry by platform key, the same map as PlatformAuth.FACTORIES.
 */
public class AuthFlowRegistry {
    public static Map<String, AuthFlow.AuthFlowFactory> FACTORIES = PlatformAuth.FACTORIES;
}
