/*
 * Fixed build constants for the WeChat module: a release build with debugging off, its library
 * package name, and its version code and name. APPLICATION_ID repeats the package name.
 */
package com.bytedance.sdk.account.platform.weixin;

public final class SdkBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.bytedance.sdk.account.platform.weixin";
  /**
   * @deprecated use LIBRARY_PACKAGE_NAME
   */
  @Deprecated
  public static final String APPLICATION_ID = "com.bytedance.sdk.account.platform.weixin";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 40750;
  public static final String VERSION_NAME = "0.4.7-rc.0";
}
