package com.bytedance.sdk.account.config;

public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.bytedance.sdk.account.third.party";
    public static final String VERSION_NAME = "0.3.9";
    public static final int VERSION_CODE = 30990;
}
