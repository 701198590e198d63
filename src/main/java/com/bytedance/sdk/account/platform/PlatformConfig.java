/*
 * Fixed build constants: debug off, a release build type, an empty flavor, plus package and
 * version identifiers. Being compile-time constants, they are inlined into the code that uses
 * them.
 */
package com.bytedance.sdk.account.platform;

public final class PlatformConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE = "com.bytedance.sdk.account.platform";
    @Deprecated
    public static final String LEGACY_PACKAGE = "com.bytedance.sdk.account.platform";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 40750;
    public static final String VERSION_NAME = "0.4.7-rc.0";


}
