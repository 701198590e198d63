/*
 * Compile-time build constants for this module: application ID, release build type, debug off, and
 * version code and name.
 */
package com.ss.android.account.a;

public final class AccountBuildConfig {
  public static final String APPLICATION_ID = "com.ss.android.account.account_china_adapter";
  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 30990;
  public static final String VERSION_NAME = "0.3.9";
}
